// Stand-in for the YY analytics SDK's com.yy.sdk.report.handler.AdviewTracker.
package com.yy.sdk.report.handler;

import android.content.Context;

import com.yy.sdk.common.ReportLog;

/**
 * Ad-view tracking after the app list is collected; there is no ad network on this host, so it
 * only logs.
 */
public class AdviewTracker implements Runnable {

    private final Context context;

    public AdviewTracker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ReportLog.d("adview tracking for " + context.getPackageName());
    }
}
