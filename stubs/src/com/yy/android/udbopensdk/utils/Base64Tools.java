// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.utils.Base64Tools.
package com.yy.android.udbopensdk.utils;

import android.util.Base64;

public class Base64Tools {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
