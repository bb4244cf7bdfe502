/*
 * Drives a one-key login for an app the stub server marks as needing activation, then checks the
 * ActivationCodeActivity that follows. An empty code is rejected on the page with a field error. A
 * typed code is sent, and the server's invalid-code toast shows. The page stays open and no login
 * result arrives within a second. The server's activation records must then hold this user's uid
 * exactly once, with the typed code.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.yy.yyplaysdk.activecode.activity.ActivationCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * check.do says the account needs an activation code; the page checks for an empty code
 * itself, sends a typed one, shows the stand-in's refusal, and the login does not complete.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeGateTest {

    @Test
    public void activationPageShowsTheRefusalAndTheLoginStaysOpen() throws Exception {
        RealNameHarness sdk = new RealNameHarness();
        // Example: a nanoTime of 987654321 gives act654321, using the last six digits.
        String appId = "act" + System.nanoTime() % 1000000L;
        StubServers.start();
        StubServers.setApp(appId, "activation", "true");
        sdk.init(appId);
        sdk.oneKeyLogin();

        // Waits up to 30 s for the next screen; null means none was started.
        Activity page = sdk.nextScreen(30000);
        assertNotNull("no activation-code page", page);
        assertEquals(ActivationCodeActivity.class, page.getClass());
        EditText code = (EditText) page.findViewById(ResourceUtil.getId("yyml_editText_activation_code"));

        page.findViewById(ResourceUtil.getId("yyml_btn_activation_sure")).performClick();
        // The empty-field error is read right after the click, with no idling, so it is set on the
        // page itself.
        assertEquals("此项不能为空", String.valueOf(code.getError()));

        // A nanoTime suffix makes the typed code unique to this run, so the record check below
        // cannot match another run's code.
        String typed = "TRIAL" + System.nanoTime();
        code.setText(typed);
        page.findViewById(ResourceUtil.getId("yyml_btn_activation_sure")).performClick();
        // Polls up to 500 times at 20 ms, about 10 s, for the refusal toast.
        for (int i = 0; i < 500 && !"激活码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            RealNameHarness.waitFor(20);
        }
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // Waiting one second for the login category must give nothing while activation is
        // unresolved.
        assertNull("login completed without an activation code", sdk.await(1, 1000));

        // the stand-in got the typed code once, and nothing for the empty one
        String uid = String.valueOf(AppObject.findApp(appId).getLoginItem().uid);
        // Only records for this user's uid are counted; exactly one means the empty attempt sent
        // nothing.
        int sent = 0;
        for (JsonElement e : StubServers.records("activation").getAsJsonArray()) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                sent++;
                assertEquals(typed, e.getAsJsonObject().get("code").getAsString());
            }
        }
        assertEquals(1, sent);
    }
}
