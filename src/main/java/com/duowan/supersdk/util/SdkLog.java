/*
 * Thin wrapper over android.util.Log that turns any object into a tag and gates debug and info
 * output on a static flag. The flag starts true, so everything is logged until init() reads the
 * debug switch from SdkContext.
 */
package com.duowan.supersdk.util;

import android.util.Log;

import com.duowan.supersdk.core2.SdkContext;

/**
 * 融合SDK日志。tag 可以是字符串、Class 或任意对象；msg 可以是 Throwable。
 * log/debug/info 只在调试模式下输出，warn/error 总是输出。
 */
public class SdkLog {

    private static boolean debugEnabled = true;

    /**
     * 按初始化信息里的 debug 开关决定是否输出调试日志
     */
    public static void init() {
        debugEnabled = SdkContext.isDebug();
    }

    public static void log(Object tag, Object msg) {
        debug(tag, msg);
    }

    public static void debug(Object tag, Object msg) {
        if (debugEnabled) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void info(Object tag, Object msg) {
        if (debugEnabled) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(Object tag, Object msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void error(Object tag, Object msg) {
        if (msg instanceof Throwable) {
            // A Throwable message is logged both as text and as the throwable, so its stack trace
            // appears.
            Log.e(tagOf(tag), String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    /**
     * E.g. LoginUrlBuilder.class gives "LoginUrlBuilder"; a null tag falls back to a fixed name.
     */
    private static String tagOf(Object tag) {
        if (tag == null) {
            return "SdkLog";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }
}
