/*
 * Drives the shared update flow with the stub server's bad-MD5 switch on. It then checks that init
 * still succeeds, the progress bar shows 100, the update screen is finishing and no install intent
 * was started.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duowan.client.proxy.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With a wrong MD5 the downloaded game package is not installed; the update screen closes and init goes on. */
@RunWith(RobolectricTestRunner.class)
public class UpdateGameBadMd5Test {

    @Test
    public void aWrongMd5ClosesTheUpdateAndInitGoesOn() throws Exception {
        AfterLoginSteps.Results results = new AfterLoginSteps.Results();
        Activity update = UpdateGameDownloadTest.chooseUpdate("gamebadmd5", true, results);
        Result init = results.await(0);
        assertNotNull("no init result", init);
        assertTrue(init.success);
        // A full bar shows the download itself ran to the end, so the missing installer is not
        // explained by an unfinished transfer.
        assertEquals(100, UpdateGameDownloadTest.downloaded(update));
        assertTrue("update screen still open", update.isFinishing());
        // With zero millis the do-while in installer still makes one pass, draining every started
        // intent in search of an ACTION_VIEW one before it returns null.
        assertNull("installer opened", UpdateGameDownloadTest.installer(0));
    }
}
