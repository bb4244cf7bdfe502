/*
 * Sets a YY_YY_ channel the same way as the YY login test, opens the login screen, taps register
 * and checks the page address in the WebWindow intent. The test then plays the page's part. It
 * creates the account on the account server and drives the WebViewClient to the done page. It then
 * fetches the "external" JavaScript interface and calls sendCommand with regSuccess and the
 * account's JSON. The window must finish, and a login result naming the new account must arrive.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.duowan.client.proxy.result.LoginResult;
import com.yy.android.udbopensdk.UdbAccountServer;
import com.yy.yyplaysdk.loginregister.browser.WebWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YyAccountWebRegisterTest {

    /**
     * Register on the YY account form opens WebWindow on the registration page, which hands the new
     * account to its "external" object (sendCommand); the window closes and the game is logged in
     * with that account.
     */
    @Test
    public void registrationPageSendCommandLogsTheNewAccountIn() throws Exception {
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "yy_adcenter3.properties"));
        out.write("Adcenter.channel=YY_YY_test\n".getBytes("UTF-8"));
        out.close();
        ThirdPartySteps steps = new ThirdPartySteps("yyreg");
        Activity login = steps.openLogin("yykey");

        login.findViewById(ResourceUtil.getId("yyml_tv_register")).performClick();
        // Read without any idling or waiting, so the register tap must start WebWindow directly
        // within the click.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(WebWindow.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://register.example/reg/mix/mobile/index.do?appid=APP_ID&action=4", opened.getStringExtra("intent_key_param"));
        WebWindow window = Robolectric.buildActivity(WebWindow.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) window.findViewById(ResourceUtil.getViewId("yyml_vb_webview"));
        ShadowWebView shadowPage = shadowOf(page);

        // The page: the user registers (the account server makes the account), the page moves on
        // to its result and hands the account back.
        String name = "yyr" + (System.nanoTime() % 100000000L);
        UdbAccountServer.Account account = UdbAccountServer.addAccount(name, "regPass123", "13900139000");
        // Calling shouldOverrideUrlLoading directly stands for the page moving on to its done
        // step, since Robolectric's WebView loads no pages.
        shadowPage.getWebViewClient().shouldOverrideUrlLoading(page, "https://register.example/reg/mix/mobile/done.do?appid=APP_ID");
        // A null here means nothing was registered under "external"; an object of another type
        // would fail the cast.
        ExternalJsInterface external = (ExternalJsInterface) shadowPage.getJavascriptInterface("external");
        assertNotNull("no external object on the registration page", external);
        // The passport, uname and acctInfo fields take the name, yyuid and account info of the
        // account the server just created.
        external.sendCommand("regSuccess", "{\"passport\":\"" + name + "\",\"uname\":\"" + account.yyuid
                + "\",\"acctInfo\":\"" + account.accountInfo + "\"}");

        // Checked straight after sendCommand, so the window must be finishing by the time that
        // call returns.
        assertTrue("window still open", window.isFinishing());
        LoginResult loggedIn = (LoginResult) steps.results.await(1, 30000);
        assertNotNull("no login result", loggedIn);
        assertTrue(loggedIn.success);
        assertEquals(name, loggedIn.nick);
    }
}
