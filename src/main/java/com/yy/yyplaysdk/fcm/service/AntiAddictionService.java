/*
 * Handles anti-addiction timing requests on IntentService's worker thread. Each intent carries a
 * guid and an optional app id. The account time for that pair is recorded through the account
 * service, unless the app is found and its logged-in user differs from the guid.
 */
package com.yy.yyplaysdk.fcm.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.yy.yyplaysdk.AccountHelper;
import com.yy.yyplaysdk.AppObject;
import com.yy.yyplaysdk.AppSession;

public class AntiAddictionService extends IntentService {
    private static final String TAG = "AntiAddictionService";
    public AntiAddictionService() {
        super("AntiAddictionService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();



    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // A missing guid reads as 0, and an empty or missing app id falls back to the current
        // session's app id.
        long guid = intent.getLongExtra("INTENT_FCM_GUID", 0);
        String appId = intent.getStringExtra("ITENT_FCM_APPID");
        if (TextUtils.isEmpty(appId)) {
            appId = AppSession.getInstance().appId;
        }

        // only act when the app is unknown or the logged-in user matches the guid
        AppObject app = AppObject.findApp(appId);
        if (app != null) {
            if (app.getLoginItem() == null || app.getLoginItem().uid != guid) {
                return;
            }
        }

        Log.e("3333", "onHandleIntent guid = " + guid);

        // Reached when no app matches the id or when its login uid equals the guid; for example,
        // uid 42 with guid 42 records the time.
        AccountHelper.getAccountService().setAccountTime(appId, guid);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("3333", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
