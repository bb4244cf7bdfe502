/*
 * Answers full-screen and notch-height queries by looking at the device brand and SDK level. Only
 * OPPO devices on API 27 or higher delegate to OppoAspetPro. Every other brand or level gets false
 * or 0.
 */
package com.duowan.yyh5new.aspectscreen;

import android.content.Context;
import android.os.Build;

public class CompatAspetPro {


    /**
     * 是否是全面屏
     */
    public static boolean isAspetScreen(Context context) {
        String manufacturer = android.os.Build.BRAND;
        // SDK_INT > 26 means API 27 or newer; on API 26 and below both methods return the negative
        // default.
        if (Build.VERSION.SDK_INT > 26) {
            // equalsIgnoreCase lets "OPPO" and "oppo" both match.
            if (manufacturer.equalsIgnoreCase("oppo")) {
                return OppoAspetPro.isAspetScreen(context);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 刘海屏的高度
     */
    public static int getAspetHeight(Context context) {
        String manufacturer = android.os.Build.BRAND;
        if (Build.VERSION.SDK_INT > 26) {
            if (manufacturer.equalsIgnoreCase("oppo")) {
                return OppoAspetPro.getAspetHeight(context);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }


}
