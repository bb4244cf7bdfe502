/*
 * Schedules a wakeup broadcast to AntiAddictionBroadcastReceiver after a given delay, with the
 * page id and user id as extras.
 */
package com.yy.yyplaysdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.yy.yyplaysdk.fcm.broadcast.AntiAddictionBroadcastReceiver;

public class FcmAlarmScheduler {
    public static final String APP_ID_EXTRA = "ITENT_FCM_APPID";
    public static final String GUID_EXTRA = "INTENT_FCM_GUID";

    public static void scheduleAntiAddictionAlarm(Context context, String pageId, long guid, long millis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The elapsed-realtime base makes the delay independent of wall-clock changes; for
        // example, millis 60000 fires one minute from now, and the WAKEUP type lets it fire even
        // while the device sleeps.
        long triggerAt = SystemClock.elapsedRealtime() + millis;
        Intent intent = new Intent(context, AntiAddictionBroadcastReceiver.class);
        intent.putExtra(GUID_EXTRA, guid);
        intent.putExtra(APP_ID_EXTRA, pageId);
        // Every call uses request code 0 and FLAG_UPDATE_CURRENT, so it maps to the same
        // PendingIntent; a new call replaces the earlier alarm and its extras.
        alarmManager.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerAt,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

}
