package com.yy.yyplaysdk.serversdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yy.yyplaysdk.RemoteService;

/**
 * 本地服务：由闹钟按"LocalService_Op_Key"指定的操作唤醒
 */
public class LocalService extends Service {

    /**
     * Op 3 is the daily alarm from UpdateScheduler: it makes sure the in-process service (and the
     * modules it creates) is running. The service stops itself once the op has run.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives op 0, which only stops the service.
        int op = intent == null ? 0 : intent.getIntExtra("LocalService_Op_Key", 0);
        if (op == 3) {
            RemoteService.getInstance(getApplicationContext());
        }
        stopSelf(startId);
        // Not restarted by the system if killed; the next alarm starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
