/*
 * Broadcast receiver that, on a connectivity change, passes the current network state to the
 * static MainActivity.ice when one is set.
 */
package com.duowan.yyh5new.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.duowan.supersdk.util.AppUtils;
import com.duowan.yyh5new.MainActivity;

/**
 * 网络变化时通知当前的 MainActivity（MainActivity.ice）
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, or no activity set, are ignored; no network passes false.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && MainActivity.ice != null) {
            MainActivity.ice.isConnected(AppUtils.hasNetworkConnection(context));
        }
    }
}
