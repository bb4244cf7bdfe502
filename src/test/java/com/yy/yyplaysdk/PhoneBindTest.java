/*
 * Registers a new account from the login screen. On the float account page it then binds one fresh
 * phone via SMS code and reopens the bind item to check it shows that number. It changes the phone
 * by first confirming with a code sent to the bound number, then entering a second number with its
 * own code. Finally it checks that the locally stored login history row for the account's uid
 * holds the second number.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.duowan.client.proxy.result.LoginResult;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bind a phone to the logged-in account from the float account page, then change it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {

    @Test
    public void bindThenChangePhone() throws Exception {
        PhoneFlow flow = PhoneFlow.start("bindapp");
        Activity screen = flow.loginScreen();
        PhoneFlow.click(screen, "yyml_login_accountlayout");
        // Prefixing a fresh mobile number gives an account name that differs on every run.
        PhoneFlow.type(screen, "yyml_accountview", "yyml_editText_account", "bd" + PhoneFlow.newMobile());
        PhoneFlow.type(screen, "yyml_passwordview", "yyml_editText_password", "bindpass25");
        PhoneFlow.click(screen, "yyml_btn_account_register");
        // Registering also logs in, so category 1 yields the login result whose uid is looked up
        // at the end.
        LoginResult login = (LoginResult) flow.results.await(1);
        assertNotNull("no login result", login);
        assertTrue(login.success);

        // bind
        String first = PhoneFlow.newMobile();
        Activity page = flow.floatAccountPage();
        PhoneFlow.click(page, "yyml_rl_account_info_bind_phone");
        PhoneFlow.edit(page, "yyml_editText_phone").setText(first);
        PhoneFlow.click(page, "yyml_btn_get_smscode");
        PhoneFlow.edit(page, "yyml_edittext_smscode").setText(PhoneFlow.sms(first));
        PhoneFlow.click(page, "yyml_btn_sure");
        PhoneFlow.waitFor(1500);
        // Reopening the item after binding shows the bound number instead of the bind form.
        PhoneFlow.click(page, "yyml_rl_account_info_bind_phone");
        assertEquals(first, ((TextView) PhoneFlow.view(page, "yyml_tv_bind_mobile_phone")).getText().toString());

        // change: verify the bound phone, then bind the new one
        String second = PhoneFlow.newMobile();
        PhoneFlow.click(page, "yyml_tv_bind_new_mobile");
        PhoneFlow.click(page, "yyml_btn_get_smscode");
        // The code is the first number's, because the change starts by verifying the phone already
        // bound.
        PhoneFlow.edit(page, "yyml_edittext_smscode").setText(PhoneFlow.sms(first));
        PhoneFlow.click(page, "yyml_btn_sure");
        PhoneFlow.waitFor(1500);
        PhoneFlow.edit(page, "yyml_editText_phone").setText(second);
        PhoneFlow.click(page, "yyml_btn_get_smscode");
        PhoneFlow.edit(page, "yyml_edittext_smscode").setText(PhoneFlow.sms(second));
        PhoneFlow.click(page, "yyml_btn_sure");
        PhoneFlow.waitFor(1500);

        // queryRows matches the uid column against the value; the cast to the row list is
        // unchecked.
        java.util.List<JLoginHistoryItem> rows = (java.util.List<JLoginHistoryItem>) JLoginHistoryItem.queryRows(
                new String[]{"uid"}, new String[]{String.valueOf(login.uid)});
        assertTrue("no stored account", !rows.isEmpty());
        // Only the first row is checked, so the row for this uid must carry the latest number.
        assertEquals(second, rows.get(0).mobile);
    }
}
