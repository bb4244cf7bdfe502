/*
 * Reports whether the device declares a given system screen feature, and gives a fixed notch
 * height.
 */
package com.duowan.yyh5new.aspectscreen;

import android.content.Context;

public class OppoAspetPro {

    /**
     * OPPO 刘海屏的高度固定为 80px
     */
    public static final int NOTCH_HEIGHT_OPPO = 80;

    /**
     * 是否是全面屏
     */
    public static boolean isAspetScreen(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 刘海屏的高度
     */
    public static int getAspetHeight(Context context) {
        // The context is ignored; the constant is returned even when the feature is absent.
        return NOTCH_HEIGHT_OPPO;
    }
}
