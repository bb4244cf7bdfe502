/*
 * Checks that ChannelUtils takes the channel and advert ID from yy_adcenter3.properties in the
 * app's files directory, and gives YY_TEST when that file is absent.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application replaces the manifest's application class, so no SDK start-up runs here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelUtilsTest {

    @Test
    public void channelComesFromTheAdcenterFileAndFallsBackToTheTestChannel() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("com.draremex.yyml", ctx.getPackageName());
        // No properties file exists yet, so the fallback channel is expected.
        assertEquals("YY_TEST", ChannelUtils.getChannel(ctx));

        FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "yy_adcenter3.properties"));
        // Properties format: Adcenter.channel and Adcenter.advertId, one key per line.
        out.write("Adcenter.channel=YY_YY_h5\nAdcenter.advertId=ad42\n".getBytes("UTF-8"));
        out.close();
        // The same context now yields the file's values, so the channel is read afresh on each
        // call rather than fixed by the first one.
        assertEquals("YY_YY_h5", ChannelUtils.getChannel(ctx));
        assertEquals("ad42", ChannelUtils.getAdvertId(ctx));
    }
}
