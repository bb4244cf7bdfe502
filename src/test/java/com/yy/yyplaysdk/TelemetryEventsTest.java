/*
 * All checks read back the stub server's records: statistics events are matched by game id and
 * action, exception reports by message text. Statistics are kept apart from other runs by a
 * time-stamped app id, but the exception log is shared, so matching reports are counted before
 * this run's own pre-init call and exactly one more must appear. Polling loops with deadlines
 * cover reports that are sent asynchronously, and analytics events are read from ReportHandler
 * instead of the stub server.
 */
package com.yy.yyplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.duowan.supersdk.DwSuperPlatform;
import com.duowan.supersdk.result.DwResult;
import com.duowan.supersdk.result.SdkLoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.sdk.report.entity.ReportProtoc;
import com.yy.sdk.report.handler.ReportHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A call before init sends an exception report; init, login and logout send their signed
 * statistics events; the SDK's page and click events go through the analytics agent.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryEventsTest {

    @Test
    public void initLoginLogoutAndAnErrorAreReported() throws Exception {
        StubServers.start();
        String marker = "没有初始化就调用logout接口";
        // Counted first, because earlier tests in the same JVM may already have produced reports
        // with this message.
        int before = exceptions(marker).size();
        // Calling logout on a bare activity before any init is what produces the report.
        DwSuperPlatform.logout(Robolectric.buildActivity(Activity.class).setup().get());

        String appId = "telemetry" + System.currentTimeMillis();
        LoginScreens sdk = new LoginScreens(appId);
        LoginScreens.click(sdk.login(20000), "yyml_login_quick_layout");
        SdkLoginResult login = sdk.loggedIn(30000);
        DwSuperPlatform.logout(sdk.game);
        // Category 2 carries the logout result.
        DwResult logout = sdk.next(2, 30000);
        assertNotNull("no logout result", logout);

        long end = System.currentTimeMillis() + 20000;
        // Only loginout is polled for; the other three actions are then read once without waiting.
        while (statistic(appId, "loginout") == null && System.currentTimeMillis() < end) {
            LoginScreens.idle(100);
        }
        for (String action : new String[]{"init", "showlogin", "login", "loginout"}) {
            JsonObject event = statistic(appId, action);
            assertNotNull("no " + action + " event", event);
            // The stub server tags each record with _signOk; every one of the four actions must
            // have it true.
            assertTrue(action + " key", event.get("_signOk").getAsBoolean());
        }
        // Only the logout event is required to name the user.
        assertTrue(statistic(appId, "loginout").has("uid"));

        List<String> analytics = new ArrayList<String>();
        // Only the eid of each analytics event is compared.
        for (ReportProtoc.Event e : ReportHandler.getReported()) {
            analytics.add(e.eid);
        }
        assertTrue(analytics.toString(), analytics.contains("login/sdkv2ml/init/succeed"));
        assertTrue(analytics.toString(), analytics.contains("login/sdkv2ml/login/succeed"));

        // Reuses the earlier deadline extended by 10 seconds, so a slow report still has time
        // after the statistics wait.
        while (exceptions(marker).size() == before && System.currentTimeMillis() < end + 10000) {
            LoginScreens.idle(100);
        }
        List<JsonObject> reports = exceptions(marker);
        assertEquals(before + 1, reports.size());
        // The newest matching report, the one this run added, is the one checked.
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("1005", report.get("code").getAsString());
        assertTrue(report.get("_signOk").getAsBoolean());
    }

    /**
     * Returns the first statistics record whose gameid and action both match, or null; records
     * without gameid are skipped before its value is read.
     */
    static JsonObject statistic(String appId, String action) {
        for (JsonElement e : StubServers.records("statistics").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("gameid") && appId.equals(o.get("gameid").getAsString()) && action.equals(o.get("action").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Collects every exception record whose msg equals msg exactly, in the order the stub server
     * lists them.
     */
    static List<JsonObject> exceptions(String msg) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : StubServers.records("exceptions").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("msg") && msg.equals(o.get("msg").getAsString())) {
                found.add(o);
            }
        }
        return found;
    }
}
