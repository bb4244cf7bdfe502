/*
 * Covers the forced-update path. The stub server is told this app id has version 9.0 marked
 * forced, and init is started. The test polls for the activity the SDK starts, builds it and
 * confirms it is UpdateActivity showing 9.0. It then taps cancel and expects init to fail with
 * inner code 4 and a fixed reason text.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** loginInfo.do names a newer forced game version; cancelling it fails init with the code's reason. */
@RunWith(RobolectricTestRunner.class)
public class UpdateGameForcedTest {

    @Test
    public void cancellingAForcedGameUpdateFailsInit() throws Exception {
        StubServers.start();
        // The time-stamped app id gives this run its own key in the stub server's per-app
        // settings.
        String appId = "gameupdate" + System.currentTimeMillis();
        StubServers.setApp(appId, "gameVersionCode", "900", "gameVersionName", "9.0", "gameForceUpdate", "true");
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AfterLoginSteps.Results results = new AfterLoginSteps.Results();
        GameSDK.init(game, appId, "gameupdatekey", 1, false, false, results);

        Activity update = null;
        long deadline = System.currentTimeMillis() + 30000;
        // Robolectric only records started intents, so the test builds the named activity itself
        // from the intent's component. It polls for up to 30 s, idling 50 ms a pass, because the
        // start happens asynchronously after init.
        while (update == null && System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                update = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            AfterLoginSteps.idle(50);
        }
        assertNotNull("no update screen", update);
        assertEquals("UpdateActivity", update.getClass().getSimpleName());
        View cancel = null;
        deadline = System.currentTimeMillis() + 30000;
        // The cancel view can be found before it is shown, so the loop waits for isShown to be
        // true, not merely for findViewById to return it.
        while ((cancel == null || !cancel.isShown()) && System.currentTimeMillis() < deadline) {
            cancel = update.findViewById(ResourceUtil.getId("yyml_view_upgrade_select_cancel"));
            AfterLoginSteps.idle(50);
        }
        assertNotNull("no choice to update", cancel);
        assertTrue(((TextView) update.findViewById(ResourceUtil.getId("yyml_view_upgrade_select_text"))).getText().toString().contains("9.0"));
        cancel.performClick();

        Result init = results.await(0);
        assertNotNull("no init result", init);
        assertFalse(init.success);
        // Both the code and the reason string are pinned exactly, so a change to either in the
        // init result breaks this test.
        assertEquals(4, init.innerErrCode);
        assertEquals("强更新版本取消升级", init.reason);
    }
}
