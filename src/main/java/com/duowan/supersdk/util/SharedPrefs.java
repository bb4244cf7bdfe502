/*
 * Stores string settings in one private preferences file, opened on each call through SdkContext's
 * context.
 */
package com.duowan.supersdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.duowan.supersdk.core2.SdkContext;

/**
 * 融合SDK的本地存储，SdkContext.init 之后才能使用
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "supersdk_prefs";

    private static SharedPreferences prefs() {
        return SdkContext.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background; a getString right after already sees the
        // value.
        prefs().edit().putString(key, value).apply();
    }
}
