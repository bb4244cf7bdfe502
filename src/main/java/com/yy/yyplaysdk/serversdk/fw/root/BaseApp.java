/*
 * Hooks into application startup to share this Application as AppContext.context and run
 * KeyProvider.init, then makes itself the default uncaught-exception handler: each crash is
 * reported first and then passed to whatever handler was there before.
 */
package com.yy.yyplaysdk.serversdk.fw.root;

import android.app.Application;

import com.yy.yyplaysdk.AppContext;
import com.yy.yyplaysdk.CrashReportTask;
import com.yy.yyplaysdk.KeyProvider;

public class BaseApp extends Application implements Thread.UncaughtExceptionHandler {
    Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.context = this;
        KeyProvider.init();

        // The old handler is read before this object replaces it, so the chain ends at the earlier
        // handler rather than looping back here.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        onCrash(t, ex);
        if (previousHandler != null)
            previousHandler.uncaughtException(t, ex);
    }

    public void onCrash(Thread t, Throwable ex) {
        CrashReportTask task = new CrashReportTask(this);
        Thread reporter = new Thread(task);
        reporter.start();
        try {
            // Blocks the crashing thread until the report thread finishes; if interrupted, the
            // flag is restored and the crash continues to the previous handler.
            reporter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
