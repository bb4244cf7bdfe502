/*
 * Tests the SDK's table rows against the database opened before each test. Login history is saved,
 * the database is closed, and the row is read back through the history query. The test also checks
 * that info() gives one object per key, and that the notice query keeps only one app id's rows,
 * sorted by start time. Each test writes through a row class's static save and reads through a
 * query, so both the write path and the lookup are checked.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JNoticeItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {

    @Before
    public void openDb() {
        // Runs before every test, so no test needs to open the database itself.
        SdkDbProvider.open(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedLoginHistoryIsFoundByLoginHistoryQueryAfterReopen() {
        JLoginHistoryItem row = JLoginHistoryItem.info(4201L, "game-a");
        row.nick = "nick-a";
        row.ts = 77L;
        row.loginPlatform = JLoginHistoryItem.PlatformState_UDB;
        JLoginHistoryItem.save(row);
        // Closes the database between the save and the query, so the row is only found if it
        // outlasts the close.
        new DbCloseTask(DbSchema.getDb()).run();

        List<JLoginHistoryItem> found = LoginHistoryQuery.queryHistoryByGame("game-a");
        assertEquals(1, found.size());
        assertEquals(4201L, found.get(0).uid);
        assertEquals("nick-a", found.get(0).nick);
        assertEquals(77L, found.get(0).ts);
    }

    @Test
    public void getOrCreateGivesOneRowPerKey() {
        JLoginHistoryItem first = JLoginHistoryItem.info(4301L, "game-b");
        // info returns the same object for the same uid and game pair. A different uid on the same
        // game gives a new object that carries that key.
        assertSame(first, JLoginHistoryItem.info(4301L, "game-b"));
        JLoginHistoryItem other = JLoginHistoryItem.info(4302L, "game-b");
        assertNotSame(first, other);
        assertEquals(4302L, other.uid);
        assertEquals("game-b", other.game);
    }

    @Test
    public void queryReturnsMatchingRowsInTheOrderAsked() {
        // The rows are saved in the order 20, 40, 30, so reading back 40, 30, 20 shows the query
        // sorts by start time, largest first, and not by insertion order.
        long[] starts = {20L, 40L, 30L};
        for (int i = 0; i < starts.length; i++) {
            JNoticeItem n = JNoticeItem.info(9100L + i, "app-n");
            n.startTime = starts[i];
            JNoticeItem.save(n);
        }
        // This row belongs to another app id and has the largest start time. If the filter let it
        // through, the count would be four and it would come first.
        JNoticeItem elsewhere = JNoticeItem.info(9199L, "app-other");
        elsewhere.startTime = 99L;
        JNoticeItem.save(elsewhere);

        List<JNoticeItem> rows = JNoticeItem.queryAllNotice("app-n");
        assertEquals(3, rows.size());
        assertEquals(40L, rows.get(0).startTime);
        assertEquals(30L, rows.get(1).startTime);
        assertEquals(20L, rows.get(2).startTime);
        assertEquals("app-n", rows.get(2).appId);
    }
}
