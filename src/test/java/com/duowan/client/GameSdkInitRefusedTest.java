package com.duowan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.StubServers;
import com.yy.yyplaysdk.serversdk.protocol.LocalErrCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Its own class: the SDK initialises once per process. */
@RunWith(RobolectricTestRunner.class)
public class GameSdkInitRefusedTest {

    @Test
    public void initFailsWithTheServersReasonWhenTheGameIsClosed() throws Exception {
        // The app is marked closed before init, because init reads the app's settings from the
        // server.
        StubServers.setApp("closedapp", "open", "false");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        GameSdkInitTest.Results results = new GameSdkInitTest.Results();
        GameSDK.init(activity, "closedapp", "closedkey", 1, false, false, results);
        // Category 0 is the init result, as in GameSdkInitTest.
        Result init = results.await(0);
        assertNotNull("no init result", init);
        assertEquals(LocalErrCode.InitFailed.getValue(), init.innerErrCode);
        // The server's refusal text reaches the game unchanged as the reason.
        assertEquals("游戏已关闭", init.reason);
    }
}
