// Stand-in for the YY analytics SDK's device id, com.yy.sdk.common.UuidManager.
package com.yy.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UuidManager {

    /**
     * A random id made on first use and kept in preferences, so it lasts as long as the install.
     */
    public static synchronized String fetchUUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("yy_report", Context.MODE_PRIVATE);
        String id = sp.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", id).commit();
        }
        return id;
    }
}
