package com.yy.yyplaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that a package was installed: the pending timeout is dropped and the apk is checked
 * again at once, which reports to the cache callback.
 */
class PackageAddedReceiver extends BroadcastReceiver {
    final ApkCacheManager host;

    PackageAddedReceiver(ApkCacheManager host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on the main thread, as receivers do; the timeout is dropped before the apk is
        // checked.
        host.cancelTimeout();
        host.checkAndNotify(context);
    }
}
