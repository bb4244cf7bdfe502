package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.yy.yyplaysdk.StubServers;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The public calls other games use: orientation change, sdk source and the channel's defaults. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {

    @Test
    public void orientationSourceAndChannelDefaults() throws Exception {
        StubServers.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A unique appId gives this run its own app row.
        final String appId = "platform" + System.currentTimeMillis();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DwResult> results = new ArrayList<DwResult>();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = appId;
        // The field is spelled this way in SdkInitInfo. The value 1 must turn up as orientation 1
        // in the app row.
        info.oritentation = 1;
        DwSuperPlatform.init(game, info, new IResultListener() {
            @Override
            public void onResult(DwResult result) {
                results.add(result);
            }
        });
        GameDataReportTest.waitUntil(new GameDataReportTest.Check() {
            public boolean ok() {
                // Waits for both the init result and the row's orientation, since they may arrive
                // at different times.
                return !results.isEmpty() && JAppData.info(appId).orientation == 1;
            }
        });
        assertTrue(results.get(0).success);

        // the game turns to landscape: the service's app row follows
        RuntimeEnvironment.setQualifiers("+land");
        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DwSuperPlatform.changeOrientation(game, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        GameDataReportTest.waitUntil(new GameDataReportTest.Check() {
            public boolean ok() {
                // Landscape is stored as 0 in the row, where init had stored 1.
                return JAppData.info(appId).orientation == 0;
            }
        });

        // a channel without the YY_YY_ prefix (here the default YY_TEST) is a "yy_fx" source
        assertEquals("yy_fx", DwSuperPlatform.getSdkSource(game));
        // The default channel's answers: account switch is on, adult status is 1, and the other
        // features are off.
        assertTrue(DwSuperPlatform.isSupportAccountSwitch(game));
        assertEquals(1, DwSuperPlatform.getAdultStatus(game));
        assertFalse(DwSuperPlatform.isSupportFcm(game));
        assertFalse(DwSuperPlatform.isSupportCustomerService(game));
        assertFalse(DwSuperPlatform.isSupportBindPhone(game));
    }
}
