/*
 * Runnable that, when run, registers the ApkCacheManager's package receiver, schedules its
 * timeout, then passes the context and data directory to TaskRunner, in that order.
 */
package com.yy.yyplaysdk;

import android.content.Context;

import java.io.File;

class DeferredInitTask implements Runnable {
    final ApkCacheManager host;
    final Context context;
    final File dataDir;

    DeferredInitTask(ApkCacheManager host, Context context, File dataDir) {
        this.host = host;
        this.context = context;
        this.dataDir = dataDir;
    }

    @Override
    public void run() {
        host.registerPackageReceiver(context);
        host.scheduleTimeout(context);
        TaskRunner.execute(context, dataDir);
    }
}
