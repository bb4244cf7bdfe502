/*
 * Walks the account-password form through its failures before it succeeds, using an account
 * registered beforehand. An empty password is stopped by the form. Three wrong passwords each show
 * the server's toast with no login. The fourth wrong try brings the picture code dialog, filled
 * with the code StubServers reports for the account. Finally the right password logs that account
 * in.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.duowan.supersdk.result.SdkLoginResult;
import com.yy.yyplaysdk.ui.DropdownAccountView;
import com.yy.yyplaysdk.ui.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and password. An empty password is stopped by the form, a wrong one shows the
 * server's message without a login, repeated failures bring the picture code, the right one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

    @Test
    public void formChecksWrongPasswordPictureCodeThenLogin() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis());
        // The last nine digits of the clock give a per-run account name of twelve characters: pwd
        // plus nine digits.
        String account = "pwd" + stamp.substring(stamp.length() - 9);
        LoginScreens.registered(account, "right123");
        LoginScreens sdk = new LoginScreens("password" + stamp);
        Activity screen = sdk.login(20000);
        LoginScreens.click(screen, "yyml_login_accountlayout");
        LoginScreens.click(screen, "yyml_tv_account_login");

        DropdownAccountView accountField = (DropdownAccountView) screen.findViewById(ResourceUtil.getViewId("yyml_dropdownaccountview"));
        EditText password = ((PasswordView) screen.findViewById(ResourceUtil.getViewId("yyml_passwordview"))).getEditText();
        accountField.getEditText().setText(account);
        LoginScreens.click(screen, "yyml_btn_enter_game");
        // An empty password fails the form check, which sets an error on the password field before
        // anything is sent.
        assertNotNull("empty password passed the form", password.getError());

        // The first three failures show only the toast. The picture code is asked for on the
        // fourth attempt below.
        for (int i = 0; i < 3; i++) {
            password.setText("wrong123");
            enter(screen);
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        }
        // Category 1 is a login. None arrived during the failures.
        assertNull(sdk.next(1, 500));

        password.setText("wrong123");
        enter(screen);
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue("no picture code asked", picture.isShowing());
        ((EditText) picture.findViewById(ResourceUtil.getViewId("yyml_til_et_dialog_vericode"))).setText(StubServers.picCode(account));
        picture.findViewById(ResourceUtil.getViewId("yyml_btn_dialog_sure")).performClick();
        // Gives the code two seconds to be checked and the dialog to close.
        LoginScreens.idle(2000);
        assertFalse(picture.isShowing());

        password.setText("right123");
        enter(screen);
        SdkLoginResult login = sdk.loggedIn(30000);
        assertEquals(account, login.account);
    }

    /**
     * Waits 1.1 s before pressing enter and 2.5 s after, so the reply's toast or dialog is showing
     * when the caller checks it.
     */
    private static void enter(Activity screen) throws InterruptedException {
        LoginScreens.idle(1100);
        LoginScreens.click(screen, "yyml_btn_enter_game");
        LoginScreens.idle(2500);
    }
}
