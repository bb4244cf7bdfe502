/*
 * Turns on the app's realNameBeforeLogin switch at the stub server, runs a one-key login, and
 * expects the real-name page instead of a login result. An ID number the page rejects comes first;
 * then the page is closed and the exit dialog is left through its real-name button, which keeps
 * the page open. A corrected number then completes the login and finishes the page.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.loginregister.activity.AccountRealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The stand-in asks for a real name before login; the page verifies it and the login completes. */
@RunWith(RobolectricTestRunner.class)
public class RealNameBeforeLoginTest {

    @Test
    public void realNamePageVerifiesAndTheLoginCompletes() throws Exception {
        RealNameHarness sdk = new RealNameHarness();
        // nanoTime modulo 1000000 gives a short id, from 0 to 999999, that still varies between
        // runs, so the switch set next affects only this run's app.
        String appId = "rnlogin" + System.nanoTime() % 1000000L;
        StubServers.start();
        // Set before init and login so the switch is already in place when the SDK reads the app's
        // settings.
        StubServers.setApp(appId, "realNameBeforeLogin", "true");
        sdk.init(appId);
        sdk.oneKeyLogin();

        Activity page = sdk.nextScreen(30000);
        assertNotNull("no real-name page", page);
        assertEquals(AccountRealNameActivity.class, page.getClass());
        // Category 1 is the login result; none may arrive within half a second while the page is
        // still waiting.
        assertNull("login completed before the real name", sdk.await(1, 500));

        EditText name = (EditText) page.findViewById(ResourceUtil.getViewId("yyml_editText_realname_name"));
        EditText id = (EditText) page.findViewById(ResourceUtil.getViewId("yyml_editText_realname_idcard"));
        name.setText("张三");
        id.setText("110105199003071238");
        page.findViewById(ResourceUtil.getViewId("yyml_btn_real_name_sure")).performClick();
        RealNameHarness.idle();
        // This ID number differs from the later accepted one only in its last digit, and it must
        // be rejected with the page's invalid-ID toast.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        // closing on the login path asks whether to switch account or go on
        page.findViewById(ResourceUtil.getId("yyml_fragment_close")).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue("no exit dialog", exit != null && exit.isShowing());
        exit.findViewById(ResourceUtil.getViewId("yyml_dialog_realname")).performClick();
        // That button only closes the dialog; the page stays usable for the retry below.
        assertTrue(!exit.isShowing());

        id.setText("110105199003071239");
        page.findViewById(ResourceUtil.getViewId("yyml_btn_real_name_sure")).performClick();
        Result login = sdk.await(1, 30000);
        assertNotNull("no login result", login);
        assertTrue(login.success);
        assertTrue(page.isFinishing());
    }
}
