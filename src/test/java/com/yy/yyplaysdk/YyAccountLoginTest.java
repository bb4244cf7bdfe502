/*
 * Writes a properties file naming a YY_YY_ channel and adds an account with an SMS second factor
 * to the UDB account server. It then opens the login screen and tries a wrong password, then the
 * right one. The wrong one must only raise a toast. The right one must open a dialog, with no
 * login until the recorded SMS code is typed into it and confirmed.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.duowan.client.proxy.result.LoginResult;
import com.yy.android.udbopensdk.UdbAccountServer;
import com.yy.yyplaysdk.ui.PasswordView;
import com.yy.yyplaysdk.ui.UdbDropdownAccountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YyAccountLoginTest {

    /**
     * A YY_YY_ channel opens the YY account form: a wrong password gets its message; the right one
     * on an account with an SMS second factor opens the IdentifyDialog, and the code sent to the
     * phone logs the game in (ticket → check.do source=yy).
     */
    @Test
    public void yyAccountWithSmsSecondFactorLogsIn() throws Exception {
        // The file goes into the app's files directory before openLogin, so the channel is already
        // there when the SDK inits.
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "yy_adcenter3.properties"));
        out.write("Adcenter.channel=YY_YY_test\n".getBytes("UTF-8"));
        out.close();
        // The modulo keeps at most eight digits after the prefix; for example, a nanoTime of
        // 123456789012 gives yy56789012.
        String name = "yy" + (System.nanoTime() % 100000000L);
        // secondFactor(8) is passed as is; the rest of the test relies on the account then
        // requiring an SMS code.
        UdbAccountServer.Account account = UdbAccountServer.addAccount(name, "yyPass123", "13800138000").secondFactor(8);
        ThirdPartySteps steps = new ThirdPartySteps("yy");
        Activity login = steps.openLogin("yykey");

        ((UdbDropdownAccountView) login.findViewById(ResourceUtil.getId("yyml_udbdropdownaccountview"))).getEditText().setText(name);
        PasswordView password = (PasswordView) login.findViewById(ResourceUtil.getId("yyml_passwordview"));
        password.getEditText().setText("wrongPass1");
        login.findViewById(ResourceUtil.getId("yyml_btn_enter_game")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        password.getEditText().setText("yyPass123");
        login.findViewById(ResourceUtil.getId("yyml_btn_enter_game")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog identify = ShadowDialog.getLatestDialog();
        assertNotNull("no IdentifyDialog", identify);
        // A half-second await that returns null shows that the right password alone does not log
        // the game in.
        assertNull("logged in before the second factor", steps.results.await(1, 500));
        // lastSms reads the code the account server recorded for this phone number, as the user
        // would read it off the phone.
        String sms = UdbAccountServer.lastSms(account.mobile);
        assertNotNull("no SMS sent", sms);
        ((EditText) identify.findViewById(ResourceUtil.getViewId("yyml_view_identify_input"))).setText(sms);
        identify.findViewById(ResourceUtil.getViewId("yyml_view_identify_confirm")).performClick();

        LoginResult loggedIn = (LoginResult) steps.results.await(1, 30000);
        assertNotNull("no login result", loggedIn);
        assertTrue(loggedIn.success);
        assertEquals(name, loggedIn.nick);
    }
}
