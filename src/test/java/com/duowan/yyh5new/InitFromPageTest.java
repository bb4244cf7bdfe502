/*
 * Checks that each init from the page answers onInitSuccess with the gameUrl the stub server holds
 * for this app, and that both answers are identical. The server's request records must then show
 * exactly one /init.do request with this app ID, so the second init is answered without a new
 * request.
 */
package com.duowan.yyh5new;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.yyplaysdk.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Init from the page answers onInitSuccess with the game URL, and a second init again. */
@RunWith(RobolectricTestRunner.class)
public class InitFromPageTest {

    @Test
    public void initAnswersTheGameUrlTwiceWithOneSdkInit() throws Exception {
        YYH5SDKApp.APPID = "j3app" + System.nanoTime();
        String gameUrl = "https://portal.example/games/" + YYH5SDKApp.APPID;
        StubServers.setApp(YYH5SDKApp.APPID, "gameUrl", gameUrl);
        H5Page page = H5Page.open();
        page.next("https://");

        // Both answers must match this string exactly, including the single quotes around keys and
        // values.
        String success = H5Page.CALLBACK + "onInitSuccess({'gameUrl':'" + gameUrl + "'});";
        page.invoke("init", "{}");
        assertEquals(success, page.next(H5Page.CALLBACK));
        page.invoke("init", "{}");
        assertEquals(success, page.next(H5Page.CALLBACK));

        // Request records are shared across tests, so only entries whose appId parameter equals
        // this run's unique ID are counted. Two inits must yield one.
        JsonArray inits = StubServers.admin("records", "kind", "requests", "path", "/init.do").getAsJsonArray();
        int mine = 0;
        for (int i = 0; i < inits.size(); i++) {
            JsonObject params = inits.get(i).getAsJsonObject().getAsJsonObject("params");
            mine += YYH5SDKApp.APPID.equals(params.get("appId").getAsString()) ? 1 : 0;
        }
        assertEquals(1, mine);
    }
}
