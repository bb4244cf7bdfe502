/*
 * Logs in by phone and SMS code, opens the float account page and verifies the phone with a fresh
 * SMS code. It then enters the same new password twice and confirms. Finally it checks, through
 * the account API's login, that the new password is accepted.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duowan.client.proxy.result.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the password from the float account page (verify the phone by SMS first). */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

    @Test
    public void newPasswordLogsIn() throws Exception {
        PhoneFlow flow = PhoneFlow.start("pwdapp");
        String mobile = PhoneFlow.newMobile();
        LoginResult login = (LoginResult) flow.phoneLogin(flow.loginScreen(), mobile);
        assertTrue(login.success);

        Activity page = flow.floatAccountPage();
        PhoneFlow.click(page, "yyml_rl_account_info_change_password");
        PhoneFlow.click(page, "yyml_btn_get_smscode");
        PhoneFlow.type(page, "yyml_btn_bind_phone_get_code", "yyml_edittext_smscode", PhoneFlow.sms(mobile));
        PhoneFlow.click(page, "yyml_btn_sure");
        // Gives the SMS verification time to finish before the password fields are filled.
        PhoneFlow.waitFor(1500);

        PhoneFlow.type(page, "yyml_editText_change_password_new_pass", "yyml_editText_password", "newpass26");
        PhoneFlow.type(page, "yyml_editText_change_password_again_pass", "yyml_editText_password", "newpass26");
        PhoneFlow.click(page, "yyml_btn_sure");
        PhoneFlow.waitFor(1500);

        // An empty string from apiLogin means the login with the new password went through.
        assertEquals("", PhoneFlow.apiLogin(login.account, "newpass26"));
    }
}
