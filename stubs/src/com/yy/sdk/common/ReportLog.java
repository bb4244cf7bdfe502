// Stand-in for the YY analytics SDK's com.yy.sdk.common.ReportLog.
package com.yy.sdk.common;

import android.util.Log;

public class ReportLog {

    private static final String TAG = "YYReport";

    public static boolean DEBUG = false;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String format, String arg) {
        Log.e(TAG, String.format(format, arg));
    }
}
