package com.duowan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;

import com.duowan.client.proxy.result.IResultNotifier;
import com.duowan.client.proxy.result.Result;
import com.yy.yyplaysdk.StubServers;
import com.yy.yyplaysdk.DbSchema;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkInitTest {

    /** The game's notifier: keeps every result the SDK hands back. */
    public static class Results implements IResultNotifier {
        public final List<Result> got = new ArrayList<Result>();

        @Override
        public void onResult(Result result) {
            got.add(result);
        }

        @Override
        public void forceLogout() {
        }

        /**
         * Polls for up to 30 s. Each round drains the main looper so that queued callbacks run.
         * Returns the first result of the category, or null on timeout so that the caller's
         * assertNotNull reports it.
         */
        public Result await(int category) throws InterruptedException {
            long deadline = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Result r : got) {
                    if (r.category == category) {
                        return r;
                    }
                }
                // The short sleep gives background threads time to answer before the next round.
                Thread.sleep(20);
            }
            return null;
        }
    }

    @Test
    public void initSucceedsForTheAppAndStoresItsRow() throws Exception {
        // The stubs must be running before init, since init contacts the server.
        StubServers.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Results results = new Results();
        GameSDK.init(activity, "initapp", "initkey", 1, false, false, results);
        Result init = results.await(0);
        assertNotNull("no init result", init);
        assertTrue(init.success);
        assertEquals(0, init.code);
        // The row is keyed by the appId given to init, and it must hold the appKey given with it.
        Cursor row = DbSchema.getDb().rawSelect("select appKey from AppData where appId = ?", new String[]{"initapp"});
        assertTrue("no app row", row.moveToFirst());
        assertEquals("initkey", row.getString(0));
        // Closed here because the test opened the cursor.
        row.close();
    }
}
