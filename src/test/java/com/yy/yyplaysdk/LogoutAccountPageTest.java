/*
 * Logs in through the helper, opens the float menu's account page and taps its log-out button. It
 * checks that nothing is reported until the confirm dialog's right button is pressed. After that
 * the game gets a successful logout result, the account page finishes, no float ball remains and
 * the account login screen has been started.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.duowan.client.proxy.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account page's log-out button asks first; confirming logs out: the game is told, the
 * float ball goes and the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutAccountPageTest {

    @Test
    public void confirmingTheAccountPageDialogLogsOut() throws Exception {
        // The nanoTime suffix makes the name differ on every run.
        AfterLoginSteps steps = new AfterLoginSteps("logoutpage" + System.nanoTime()).init().login();
        AfterLoginSteps.idle(300);
        Activity account = AfterLoginSteps.tapMenu("yyml_icon_float_account");

        AfterLoginSteps.view(account, "yyml_btn_account_info_logout").performClick();
        AfterLoginSteps.idle(200);
        // The button only opens a dialog, so an empty result list here shows that logout waits for
        // confirmation.
        assertTrue("no logout results before confirming", steps.results.got.isEmpty());
        ((Button) ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId("yyml_btn_right"))).performClick();

        Result logout = steps.results.await(2);
        assertNotNull("no logout result", logout);
        assertTrue(logout.success);
        assertTrue(account.isFinishing());
        assertNull("float ball still shown", AfterLoginSteps.floatBall());
        assertNotNull(AfterLoginSteps.started("com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity"));
    }
}
