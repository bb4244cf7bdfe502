/*
 * Drives a guest login through the device account, then follows the bind-phone prompt shown after
 * it into the bind page, where a fresh number is confirmed with the SMS code read back from the
 * stub server. The login result's uid is what links the UI flow to the stored account: the login
 * history table is queried by that uid once the bind has had time to finish, and the stored mobile
 * must equal the number typed.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.duowan.client.GameSDK;
import com.duowan.client.proxy.result.LoginResult;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** After a guest login the bind-phone prompt shows; binding there stores the phone on the account. */
@RunWith(RobolectricTestRunner.class)
public class PhoneGuestBindTest {

    @Test
    public void guestPromptBindsPhone() throws Exception {
        // The time suffix gives each run its own app id, so state left by earlier runs does not
        // match this one.
        AfterLoginSteps steps = new AfterLoginSteps("guestbind" + System.currentTimeMillis()).init();
        GameSDK.login();
        AfterLoginSteps.started("com.yy.yyplaysdk.loginregister.activity.AccountLoginActivity");
        // the device (guest) login
        AccountHelper.getAccountService().loadAccounts();
        // Category 1 carries the login result here, and the cast relies on that; a missing result
        // fails the next assertion.
        LoginResult login = (LoginResult) steps.results.await(1);
        assertTrue("guest login failed", login != null && login.success);

        // Gives the SDK time to show its post-login dialog before the latest dialog is read.
        AfterLoginSteps.idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull("no bind prompt", prompt);
        assertTrue(prompt.isShowing());
        // Choosing to bind must dismiss the prompt and lead to the bind page that the next line
        // waits for.
        prompt.findViewById(ResourceUtil.getViewId("yyml_dialog_sup_bindmobile")).performClick();
        assertFalse(prompt.isShowing());

        Activity page = AfterLoginSteps.nextScreen("com.yy.yyplaysdk.floatwindowfragment.activity.FloatBundleActivity");
        String mobile = PhoneFlow.newMobile();
        PhoneFlow.edit(page, "yyml_editText_phone").setText(mobile);
        PhoneFlow.click(page, "yyml_btn_get_smscode");
        PhoneFlow.edit(page, "yyml_edittext_smscode").setText(PhoneFlow.sms(mobile));
        PhoneFlow.click(page, "yyml_btn_sure");
        // Lets the bind request complete before the database is read; querying earlier could find
        // the row without the mobile.
        PhoneFlow.waitFor(1500);

        List<JLoginHistoryItem> rows = (List<JLoginHistoryItem>) JLoginHistoryItem.queryRows(
                new String[]{"uid"}, new String[]{String.valueOf(login.uid)});
        assertFalse("no stored account", rows.isEmpty());
        assertEquals(mobile, rows.get(0).mobile);
    }
}
