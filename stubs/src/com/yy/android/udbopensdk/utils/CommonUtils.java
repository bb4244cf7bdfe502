// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.utils.CommonUtils.
package com.yy.android.udbopensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.yy.android.udbopensdk.OpenUdbSdk;

import java.util.UUID;

public class CommonUtils {

    /**
     * Device id of this install: ANDROID_ID, or a random id kept in the SDK's preferences when the
     * system gives none. Empty before OpenUdbSdk.init.
     */
    public static String getImei() {
        Context context = OpenUdbSdk.INSTANCE.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("udb_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
