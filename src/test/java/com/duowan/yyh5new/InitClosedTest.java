/*
 * Configures the stub server to mark the game closed with a tip. It then opens the page, calls
 * init through the bridge, and checks two things: the answer is onInitFailure carrying that tip,
 * and a failure toast shows.
 */
package com.duowan.yyh5new;

import static org.junit.Assert.assertEquals;

import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server has closed the game, so init from the page fails with its reason. */
@RunWith(RobolectricTestRunner.class)
public class InitClosedTest {

    @Test
    public void closedGameAnswersOnInitFailureWithTheReason() throws Exception {
        // A fresh app ID per run keeps this closed setting from reaching apps used by other tests.
        YYH5SDKApp.APPID = "j3closed" + System.nanoTime();
        StubServers.setApp(YYH5SDKApp.APPID, "open", "false", "closeTips", "停服维护中");
        H5Page page = H5Page.open();
        page.next("https://");

        // Init is invoked only after the launch load has been read, so the next callback belongs
        // to this call.
        page.invoke("init", "{}");
        String got = page.next(H5Page.CALLBACK);
        // The server's tip appears inside the brackets after the failure prefix, with code 0.
        assertEquals(H5Page.CALLBACK + "onInitFailure({'code':0,'message':'初始化失败:[停服维护中]'});", got);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
