package com.duowan.yyh5new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** getChannelCode answers the code init.do gave, and nothing before init. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCodeTest {

    @Test
    public void channelCodeComesAfterInitOnly() throws Exception {
        // A fresh APPID on each run.
        YYH5SDKApp.APPID = "j6app" + System.nanoTime();
        H5Page page = H5Page.open();
        // Waits for the page to load before invoking.
        page.next("https://");

        page.invoke("getChannelCode", "");
        // No callback within 1000 ms: the channel code is not answered before init.
        assertNull(page.next(H5Page.CALLBACK, 1000));

        page.invoke("init", "{}");
        // The init callback is consumed, so the next callback read is the channel code.
        page.next(H5Page.CALLBACK);
        page.invoke("getChannelCode", "");
        // init.do is asked with channel "YY"; its channelExtra carries the channel code.
        assertEquals(H5Page.CALLBACK + "onGetChannelCode({'channelCode':'YY'});", page.next(H5Page.CALLBACK));
    }
}
