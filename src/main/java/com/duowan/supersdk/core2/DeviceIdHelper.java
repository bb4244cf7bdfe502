package com.duowan.supersdk.core2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id ("mid") sent with requests and reports: a random id made on first use and kept in
 * this app's preferences, so it stays the same across runs.
 */
public class DeviceIdHelper {

    private static final String PREFS_NAME = "device_id";
    private static final String KEY_MID = "mid";

    /**
     * Synchronized so two threads on first use cannot each make and store a different id.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String mid = prefs.getString(KEY_MID, null);
        if (mid == null) {
            // 32 hex characters: the UUID's 36 characters minus its four dashes.
            mid = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk later, but the next read already sees the new id.
            prefs.edit().putString(KEY_MID, mid).apply();
        }
        return mid;
    }
}
