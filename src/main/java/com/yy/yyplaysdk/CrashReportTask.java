package com.yy.yyplaysdk;

import android.content.Context;

import com.duowan.supersdk.excpreport.module.CrashFileUploader;

/**
 * Sends the crash files saved so far, while the crashing process is still alive.
 */
public class CrashReportTask implements Runnable {
    /**
     * Held until the upload runs; whatever context is passed stays referenced that long.
     */
    private final Context context;

    public CrashReportTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CrashFileUploader.uploadCrashFiles(context);
    }
}
