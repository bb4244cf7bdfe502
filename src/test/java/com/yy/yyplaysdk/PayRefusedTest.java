/*
 * Starts the H5 main activity with the stub servers running, inits through the JavaScript bridge,
 * then sends two pay requests without logging in. The first lacks an amount and must get
 * onPayFailure with code 6 and the order-parameter message. The second has an amount and must get
 * onPayFailure with code 1 and the app's not-logged-in string. callback() waits for each reply by
 * watching the URL last loaded into the page.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.duowan.yyh5new.MainActivity;
import com.duowan.yyh5new.R;
import com.duowan.yyh5new.jsbrige.H5JsInteface;
import com.duowan.yyh5new.jsbrige.H5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's pay refused: an order without an amount gets the shell's order-parameter message; a
 * valid order before any login gets the not-logged-in failure from the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRefusedTest {

    /**
     * Set by the test before callback() is used; callback reads the page's last loaded URL through
     * it.
     */
    ShadowWebView page;

    @Test
    public void badOrderAndNoLoginAreRefused() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = shadowOf((H5WebView) main.findViewById(R.id.webView));
        H5JsInteface bridge = (H5JsInteface) page.getJavascriptInterface("androidMicroClient");
        bridge.invoke("init", "{}");
        callback("onInit");

        bridge.invoke("pay", "{'sdkOrderId':'sr" + System.nanoTime() + "','prodName':'元宝'}");
        String bad = callback("onPay");
        assertTrue(bad, bad.startsWith("javascript:mgamesdk.callbacks.onPayFailure("));
        assertTrue(bad, bad.contains("[code:6]") && bad.contains("支付订单参数错误"));

        bridge.invoke("pay", "{'sdkOrderId':'sr" + System.nanoTime() + "','prodName':'元宝','amount':6}");
        String noLogin = callback("onPay");
        assertTrue(noLogin, noLogin.startsWith("javascript:mgamesdk.callbacks.onPayFailure("));
        // The expected text comes from the app's own string resource, so the check follows that
        // resource rather than a fixed literal.
        String notLoggedIn = app.getString(ResourceUtil.getStringResId("yyml_pay_but_not_login"));
        assertTrue(noLogin, noLogin.contains("[code:1]") && noLogin.contains(notLoggedIn));
    }

    /** Runs the main looper until the page is sent a new callback whose name starts so. */
    String callback(String prefix) throws InterruptedException {
        // Snapshot taken before idling; a URL counts as a reply only if it is not this one.
        String before = page.getLastLoadedUrl();
        String want = "javascript:mgamesdk.callbacks." + prefix;
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            String url = page.getLastLoadedUrl();
            // The != is a reference check. It rejects the very object seen at the start, not an
            // equal text loaded again.
            if (url != null && url != before && url.startsWith(want)) {
                return url;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After 30 seconds with no match, the failure reports the last URL to show what the page
        // got instead.
        throw new AssertionError("no " + want + "; last: " + page.getLastLoadedUrl());
    }
}
