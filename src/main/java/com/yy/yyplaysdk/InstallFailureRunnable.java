/*
 * When run, has the ApkCacheManager register its package receiver and then schedule its timeout
 * with the stored context, and finally shows an install-failed toast through ToastUtil.
 */
package com.yy.yyplaysdk;

import android.content.Context;

class InstallFailureRunnable implements Runnable {

    final ApkCacheManager installer;
    final Context context;

    InstallFailureRunnable(ApkCacheManager installer, Context context) {
        this.installer = installer;
        this.context = context;
    }

    @Override
    public void run() {
        installer.registerPackageReceiver(context);
        installer.scheduleTimeout(context);

        ToastUtil.showToast("安装失败");
    }
}
