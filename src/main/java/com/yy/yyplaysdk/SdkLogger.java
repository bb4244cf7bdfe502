package com.yy.yyplaysdk;

import android.util.Log;

public class SdkLogger {

    /**
     * Debug and error output share this tag, so one filter shows both.
     */
    private static final String logTag = "XGameSDK_Proxy";

    /**
     * 调试打印
     *
     * @param message 打印内容
     */
    public static void logDebug(String message) {
        Log.d(logTag, message);
    }

    /**
     * 错误打印
     *
     * @param message 打印内容
     */
    public static void logError(String message) {
        Log.e(logTag, message);
    }
}
