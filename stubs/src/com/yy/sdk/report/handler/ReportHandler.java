// Stand-in for the YY analytics SDK's com.yy.sdk.report.handler.ReportHandler. Sending goes to a queue in
// this process (the stand-in for the analytics server) that a test reads with getReported().
package com.yy.sdk.report.handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.yy.sdk.common.ReportLog;
import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.entity.ReportProtoc.Event;
import com.yy.sdk.report.entity.ReportProtoc.SessionData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportHandler {

    private static Context context;
    private static String longitude;
    private static String latitude;
    private static final List<Event> pending = new ArrayList<Event>();
    private static final List<Event> reported = new ArrayList<Event>();

    public static void build(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Null extras are left out; location is added when it was set.
     */
    public static Event buildEvent(SessionData session, Context ctx, String eid, String desc, long dur, int num, ExtraInfo... extra) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (extra != null) {
            for (ExtraInfo e : extra) {
                if (e != null && e.getKey() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        if (longitude != null) {
            map.put("lon", longitude);
        }
        if (latitude != null) {
            map.put("lat", latitude);
        }
        return new Event(session, eid, desc, dur, num, map);
    }

    /**
     * Queues the events for the next doReport.
     */
    public static synchronized void update(SessionData session, Event... events) {
        for (Event e : events) {
            pending.add(e);
        }
    }

    /**
     * Sends every queued event.
     */
    public static synchronized void doReport() {
        if (!pending.isEmpty()) {
            ReportLog.d("report " + pending.size() + " events");
            reported.addAll(pending);
            pending.clear();
        }
    }

    /**
     * What the analytics server has received so far, oldest first.
     */
    public static synchronized List<Event> getReported() {
        return new ArrayList<Event>(reported);
    }

    /**
     * Debug logging follows the app's debuggable flag.
     */
    public static void setDebugMode() {
        if (context != null) {
            ReportLog.DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static void setLongitude(String lon) {
        longitude = lon;
    }

    public static void setLatitude(String lat) {
        latitude = lat;
    }
}
