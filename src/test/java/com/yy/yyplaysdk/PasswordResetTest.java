/*
 * Creates an account with a password through the account API and binds a fresh phone to it. It
 * then follows forgot-password on the login screen: phone, SMS code, next, the new password twice,
 * confirm. Success means a login result and the login screen finishing. The account API must also
 * reject the old password and accept the new one.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duowan.client.proxy.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password on the login screen: verify the phone by SMS, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void resetPasswordLogsInAndReplacesTheOld() throws Exception {
        PhoneFlow flow = PhoneFlow.start("resetapp");
        // an account with a password and a bound phone, made through the SDK's account API
        String account = "rs" + PhoneFlow.newMobile();
        String mobile = PhoneFlow.newMobile();
        PhoneFlow.ApiReply reg = new PhoneFlow.ApiReply();
        LoginApi.getInstance().regAccount(account, "oldpass16", reg);
        // An empty string means registration succeeded; the reply also keeps the user whose uid
        // and token the bind call needs.
        assertEquals("", reg.await());
        // Sends the code so the stub servers record it for sms(); this reply is never awaited.
        LoginApi.getInstance().getSmsCode(mobile, "2", new PhoneFlow.ApiReply());
        PhoneFlow.ApiReply bind = new PhoneFlow.ApiReply();
        LoginApi.getInstance().bindMobile("" + reg.user.getUid(), reg.user.getToken(), mobile, PhoneFlow.sms(mobile), bind);
        assertEquals("", bind.await());

        Activity screen = flow.loginScreen();
        PhoneFlow.click(screen, "yyml_login_accountlayout");
        PhoneFlow.click(screen, "yyml_tv_account_login");
        PhoneFlow.click(screen, "yyml_tv_forget_password");
        PhoneFlow.edit(screen, "yyml_editText_phone").setText(mobile);
        PhoneFlow.click(screen, "yyml_btn_get_smscode");
        PhoneFlow.edit(screen, "yyml_edittext_smscode").setText(PhoneFlow.sms(mobile));
        PhoneFlow.click(screen, "yyml_btn_next");
        // Lets the code check finish before the new-password page's fields are looked up.
        PhoneFlow.waitFor(1500);
        PhoneFlow.type(screen, "yyml_editText_change_password_new_pass", "yyml_editText_password", "newpass16");
        PhoneFlow.type(screen, "yyml_editText_change_password_again_pass", "yyml_editText_password", "newpass16");
        PhoneFlow.click(screen, "yyml_btn_sure");

        Result login = flow.results.await(1);
        assertNotNull("no login result", login);
        assertTrue(login.success);
        assertTrue("login screen still open", screen.isFinishing());
        // The old password now gets the server's error message instead of an empty string.
        assertEquals("账号或密码错误", PhoneFlow.apiLogin(account, "oldpass16"));
        assertEquals("", PhoneFlow.apiLogin(account, "newpass16"));
    }
}
