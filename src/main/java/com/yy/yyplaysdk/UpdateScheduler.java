/*
 * Update module on the app context; its private scheduleDailyAlarm asks AlarmHelper for a
 * repeating alarm aimed at LocalService.
 */
package com.yy.yyplaysdk;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.yy.yyplaysdk.serversdk.service.LocalService;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class UpdateScheduler extends AppContext implements UpdateModule {
    /**
     * package-private
     */
    BroadcastReceiver alarmReceiver;

    private void scheduleDailyAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 86400 seconds is 86,400,000 ms, one day; the first alarm is set for the current time,
        // and the bundle carries LocalService_Op_Key 3.
        long offset = TimeUnit.SECONDS.toMillis(86400);
        long start = calendar.getTimeInMillis();
        Bundle bundle = new Bundle();
        bundle.putInt("LocalService_Op_Key", 3);
        AlarmHelper.scheduleAlarm(AppContext.context, start, offset, LocalService.class, "com.yy.yyplaysdk.service.LocalService", bundle, 3);
    }
}
