package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A forced app update shows its dialog, downloads with progress, asks to install and stops login.
 * A try without a storage card fails and can be made again; a whole-file answer replaces a part left behind.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    @Test
    public void forcedUpdateDownloadsAndBlocksLogin() throws Exception {
        StubServers.start();
        final String appId = "appupdate" + System.currentTimeMillis();
        StubServers.setApp(appId, "upgradeVersion", "99.0", "upgradeForce", "true");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DwResult> results = new ArrayList<DwResult>();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = appId;
        DwSuperPlatform.init(game, info, new IResultListener() {
            @Override
            public void onResult(DwResult result) {
                results.add(result);
            }
        });
        GameDataReportTest.waitUntil(new GameDataReportTest.Check() {
            public boolean ok() {
                return updateDialog() != null && !results.isEmpty();
            }
        });
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 99.0", ((TextView) dialog.findViewById(1000001)).getText().toString());
        assertFalse("a forced update can be dismissed", shadowOf(dialog).isCancelable());

        // a forced update stops login: no screen, no result
        DwSuperPlatform.login(game);
        GameDataReportTest.idle(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, results.size());

        // without a storage card the download fails and can be tried again once it is back
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        dialog.findViewById(1000006).performClick();
        GameDataReportTest.idle(500);
        assertEquals("更新失败，请检查网络连接", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // a part left by an earlier try, and a server that answers the whole file to a range
        FileOutputStream part = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_Ver99.0"));
        part.write(new byte[1000]);
        part.close();
        StubServers.setApp(appId, "ignoreRange", "true");
        dialog.findViewById(1000006).performClick();
        final ProgressBar progress = (ProgressBar) dialog.findViewById(1000003);
        GameDataReportTest.waitUntil(new GameDataReportTest.Check() {
            public boolean ok() {
                return progress.getProgress() == 100 && shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("not asked to install", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the package through a content:// address it is granted
        assertEquals("content", install.getData().getScheme());
        assertEquals("update_Ver99.0", install.getData().getLastPathSegment());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(64 * 1024, app.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());
    }

    /** The update dialog, found by its confirm button. */
    static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(1000006) != null) {
                return d;
            }
        }
        return null;
    }
}
