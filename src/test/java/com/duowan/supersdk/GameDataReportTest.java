package com.duowan.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.entity.SdkInitInfo;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.IResultListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.yyplaysdk.StubServers;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The game reports create-role, enter-server and level-up through the platform layer. */
@RunWith(RobolectricTestRunner.class)
public class GameDataReportTest {

    /**
     * The time suffix makes the app row and statistics events match only this run.
     */
    static final String APP = "gamedata" + System.currentTimeMillis();

    @Test
    public void roleServerAndLevelReachTheAppRowAndTheStatistics() throws Exception {
        StubServers.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DwResult> results = new ArrayList<DwResult>();
        SdkInitInfo info = new SdkInitInfo();
        info.appid = APP;
        DwSuperPlatform.init(activity, info, new IResultListener() {
            @Override
            public void onResult(DwResult result) {
                results.add(result);
            }
        });
        // Reports are sent only after init has answered.
        waitUntil(new Check() {
            public boolean ok() {
                return !results.isEmpty();
            }
        });
        // Category 0 is the init result. Its reason is shown if it failed.
        assertEquals(0, results.get(0).category);
        assertTrue(results.get(0).reason, results.get(0).success);

        DwSuperPlatform.reportGameData(activity, SdkGameDataInfo.gameDataInfo_CreateRole("r-" + APP, "Hero", "s7", "Seven"));
        DwSuperPlatform.reportGameData(activity, SdkGameDataInfo.gameDataInfo_EntryServer("r-" + APP, "Hero", "1", "s7", "Seven"));
        DwSuperPlatform.reportGameData(activity, SdkGameDataInfo.gameDataInfo_RoleUpdate("r-" + APP, "Hero", "12", "s7", "Seven"));

        waitUntil(new Check() {
            public boolean ok() {
                // Waits until the last report, the level-up, has reached both the statistics and
                // the app row.
                return statistic("levelup") != null && "12".equals(appRow()[2]);
            }
        });
        String[] row = appRow();
        assertEquals("s7", row[0]);
        assertEquals("r-" + APP, row[1]);
        assertEquals("12", row[2]);

        // The action name is spelled as the SDK sends it.
        JsonObject create = statistic("creterole");
        assertNotNull("no creterole event", create);
        assertEquals("r-" + APP, create.get("roleid").getAsString());
        assertEquals("Hero", create.get("rolename").getAsString());
        assertEquals("s7", create.get("gser").getAsString());
        assertTrue(create.get("_signOk").getAsBoolean());
        assertEquals("s7", statistic("access").get("gser").getAsString());
        assertEquals("12", statistic("levelup").get("actionvalue").getAsString());
    }

    /** serverId, role and level of the service's app row, as the service reads it. */
    static String[] appRow() {
        // Reads the app row the way the service reads it. The array order is serverId, role,
        // level.
        JAppData row = JAppData.info(APP);
        return new String[]{row.serverId, row.role, row.level};
    }

    /** The statistics event of this app with the action, as the stand-in received it. */
    static JsonObject statistic(String action) {
        // Every app's events arrive in one list. Filtering by gameid keeps other tests' events
        // out. Events without a gameid are skipped, and the first match wins.
        for (JsonElement e : StubServers.records("statistics").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("gameid") && APP.equals(o.get("gameid").getAsString()) && action.equals(o.get("action").getAsString())) {
                return o;
            }
        }
        return null;
    }

    interface Check {
        boolean ok();
    }

    /**
     * Checks before draining the looper, so a condition that already holds returns at once. Fails
     * after 30 s.
     */
    static void waitUntil(Check check) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Drains the looper for a fixed time. Other tests use it to show that nothing happens.
     */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
