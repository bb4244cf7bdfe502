package com.yy.yyplaysdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 定时启动服务
 */
public class AlarmHelper {

    /**
     * Starts the service with the given action and extras at start (wall clock, ms), then again
     * every interval ms. The same requestCode replaces an earlier alarm instead of adding one.
     */
    public static void scheduleAlarm(Context context, long start, long interval, Class<?> serviceClass,
                                     String action, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        intent.putExtras(extras);
        PendingIntent pendingIntent = PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device. Since API 19, repeating alarms may be delivered at inexact
        // times.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, start, interval, pendingIntent);
    }
}
