/*
 * Turns the app's recharge flag off and sets tips text on the stub servers, then starts the H5
 * main activity and drives its JavaScript bridge: init, then pay. It waits until the page has been
 * sent the onInit callback. It then checks that pay shows the tips as a toast, loads nothing
 * further into the page and starts no activity. The finally block turns recharge back on and
 * clears the tips for later tests.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.duowan.yyh5new.MainActivity;
import com.duowan.yyh5new.R;
import com.duowan.yyh5new.YYH5SDKApp;
import com.duowan.yyh5new.jsbrige.H5JsInteface;
import com.duowan.yyh5new.jsbrige.H5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Recharge closed by init.do: the page's pay shows the server's tips and nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class PayRechargeClosedTest {

    @Test
    public void closedRechargeShowsTipsAndPaysNothing() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String appId = YYH5SDKApp.APPID;
        StubServers.setApp(appId, "recharge", "false", "rechargeTips", "充值维护中");
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowWebView page = shadowOf((H5WebView) main.findViewById(R.id.webView));
            H5JsInteface bridge = (H5JsInteface) page.getJavascriptInterface("androidMicroClient");
            bridge.invoke("init", "{}");
            // Polls for up to 30 seconds, idling the main looper on each pass so the init reply
            // can reach the page. String.valueOf turns a null URL into text, so startsWith cannot
            // fail on it.
            long deadline = System.currentTimeMillis() + 30000;
            while (!String.valueOf(page.getLastLoadedUrl()).startsWith("javascript:mgamesdk.callbacks.onInit")
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Kept so the later check can show that pay sent the page nothing new.
            String afterInit = page.getLastLoadedUrl();

            bridge.invoke("pay", "{'sdkOrderId':'sc" + System.nanoTime() + "','prodName':'元宝','amount':6}");
            PaySteps.idle(2000);
            assertEquals("充值维护中", ShadowToast.getTextOfLatestToast());
            assertEquals(afterInit, page.getLastLoadedUrl());
            // Neither a pay screen nor any other activity was started.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            StubServers.setApp(appId, "recharge", "true", "rechargeTips", "");
        }
    }
}
