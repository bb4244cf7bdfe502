package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** getSdkSource for a package whose channel file names a YY_YY_ channel. */
@RunWith(RobolectricTestRunner.class)
public class PlatformYyChannelSourceTest {

    @Test
    public void yyYyChannelIsTheYyLySource() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a channel package: the channel file sits in the APK's META-INF
        File apk = new File(app.getCacheDir(), "channel.apk");
        // A minimal APK: a zip that holds only the channel properties file.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/yy_adcenter3.properties"));
        // Written in ISO-8859-1, the encoding java.util.Properties reads by default.
        zip.write("Adcenter.channel=YY_YY_GAMEBOX\n".getBytes("ISO-8859-1"));
        zip.close();
        // Pointed at the zip before init, so the channel is read from it.
        app.getApplicationInfo().sourceDir = apk.getPath();

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = "platformyy" + System.currentTimeMillis();
        // The init result is not checked here.
        DwSuperPlatform.init(game, info, new IResultListener() {
            @Override
            public void onResult(DwResult result) {
            }
        });
        // Checked right after the init call, without waiting for the init result.
        assertEquals("yy_ly", DwSuperPlatform.getSdkSource(game));
    }
}
