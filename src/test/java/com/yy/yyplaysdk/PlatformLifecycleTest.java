/*
 * Logs in with the one-key button, then takes the game activity through resume, pause, resume and
 * destroy, checking the float ball after each step. Before every lifecycle call the test sets the
 * process importance that the activity manager reports, so the SDK sees a foreground state
 * matching the callback. After destroy, Robolectric's process shadow must show this process killed
 * and no float ball may remain.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.duowan.supersdk.DwSuperPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.Collections;

/** Pausing the game hides the float ball, resuming shows it, destroying ends the SDK. */
@RunWith(RobolectricTestRunner.class)
public class PlatformLifecycleTest {

    @Test
    public void pauseHidesResumeShowsDestroyTerminates() throws Exception {
        LoginScreens sdk = new LoginScreens("lifecycle" + System.currentTimeMillis());
        LoginScreens.click(sdk.login(20000), "yyml_login_quick_layout");
        sdk.loggedIn(30000);
        // Set before onResume, so the reported state already matches when the callback runs.
        inForeground(true);
        DwSuperPlatform.onResume(sdk.game);
        AfterLoginSteps.idle(1500);
        assertNotNull("no float ball after login", AfterLoginSteps.floatBall());

        inForeground(false);
        DwSuperPlatform.onPause(sdk.game);
        AfterLoginSteps.idle(2000);
        assertNull("the ball stayed in the background", AfterLoginSteps.floatBall());

        inForeground(true);
        DwSuperPlatform.onResume(sdk.game);
        AfterLoginSteps.idle(2000);
        assertNotNull("the ball did not come back", AfterLoginSteps.floatBall());

        // Guards the final check: the pid must not already count as killed before onDestroy.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        DwSuperPlatform.onDestroy(sdk.game);
        assertTrue("the SDK was not terminated", ShadowProcess.wasKilled(Process.myPid()));
        assertNull(AfterLoginSteps.floatBall());
    }

    /** What the system reports for the game's process. */
    static void inForeground(boolean foreground) {
        Context app = RuntimeEnvironment.getApplication();
        // One entry for this package and pid; setProcesses replaces the earlier list, so each call
        // fully defines what is reported.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }
}
