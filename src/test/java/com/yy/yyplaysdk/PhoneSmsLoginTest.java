/*
 * Walks the phone tab of the login screen through three attempts on the same fields: an invalid
 * number the form rejects by itself, a wrong SMS code rejected after a round trip, and the code
 * the stub server actually sent, which logs in. Order matters, because the send button is enabled
 * only for a valid number and the code can only be read back after it was sent.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.duowan.client.proxy.result.LoginResult;
import com.duowan.client.proxy.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone number + SMS code login on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsLoginTest {

    @Test
    public void smsCodeLogsIn() throws Exception {
        PhoneFlow flow = PhoneFlow.start("phoneapp");
        Activity screen = flow.loginScreen();
        PhoneFlow.click(screen, "yyml_login_phonelayout");
        EditText phone = PhoneFlow.edit(screen, "yyml_editText_phone");
        EditText code = PhoneFlow.edit(screen, "yyml_edittext_smscode");
        Button send = (Button) PhoneFlow.view(screen, "yyml_btn_get_smscode");

        // a bad number: the form says so
        phone.setText("1234567");
        code.setText("1234");
        PhoneFlow.click(screen, "yyml_btn_phone_login");
        // Rejected locally, so the message is the error set on the phone field rather than a
        // toast.
        assertEquals("请输入正确的手机号码", String.valueOf(phone.getError()));

        String mobile = PhoneFlow.newMobile();
        phone.setText(mobile);
        assertTrue("send button off for a good number", send.isEnabled());
        send.performClick();
        // Read back from the stub server for this number, so it must follow the send click.
        String sms = PhoneFlow.sms(mobile);
        PhoneFlow.waitFor(1500);
        // A running countdown shows on the send button as text ending in s.
        assertTrue("countdown not running: " + send.getText(), String.valueOf(send.getText()).endsWith("s"));

        // Picks a code certain to differ from the real one: 1111 when the sent code is 0000,
        // otherwise 0000.
        code.setText(sms.equals("0000") ? "1111" : "0000");
        PhoneFlow.click(screen, "yyml_btn_phone_login");
        PhoneFlow.waitFor(1500);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        code.setText(sms);
        PhoneFlow.click(screen, "yyml_btn_phone_login");
        Result r = flow.results.await(1);
        assertNotNull("no login result", r);
        assertTrue(r.success);
        // For a phone login the account name is the number with an m in front.
        assertEquals("m" + mobile, ((LoginResult) r).account);
        assertTrue("login screen still open", screen.isFinishing());
    }
}
