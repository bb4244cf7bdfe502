// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.log.LogUtil.
package com.yy.android.udbopensdk.log;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
