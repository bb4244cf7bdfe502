/*
 * Relays every extra of a received broadcast to AntiAddictionService by starting it with a new
 * explicit intent, so the work runs on the service's worker thread rather than in onReceive.
 */
package com.yy.yyplaysdk.fcm.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.yyplaysdk.fcm.service.AntiAddictionService;

public class AntiAddictionBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent realIntent = new Intent(context, AntiAddictionService.class);
        realIntent.putExtras(intent.getExtras());
        context.startService(realIntent);
    }
}
