package com.yy.yyplaysdk;

import android.content.Context;

import java.io.File;

/**
 * Copies the apk to SdkConstants.apkFilePath off the main thread, then has it installed while
 * the package receiver and the timeout wait for the result. A failed copy has already been
 * told to the user by copyApkTo.
 */
class CopyInBackgroundTask implements Runnable {
    final ApkCacheManager host;
    final Context context;

    CopyInBackgroundTask(ApkCacheManager host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        File dest = new File(SdkConstants.apkFilePath);
        host.copyApkTo(context, dest.getAbsolutePath());
        // Installation starts only when the copy left a file; otherwise the task ends here.
        if (dest.exists()) {
            host.asyncCopyTo(context, dest);
        }
    }
}
