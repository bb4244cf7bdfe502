// Stand-in for the YY account (UDB) open SDK's com.yy.android.udbopensdk.utils.StringsUtils (used by AccountFactory).
package com.yy.android.udbopensdk.utils;

public class StringsUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
