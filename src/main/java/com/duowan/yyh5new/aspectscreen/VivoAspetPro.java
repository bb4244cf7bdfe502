/*
 * Detects a notch through com.util.FtFeature.isFeatureSupport, called by reflection with a bit
 * flag, and reports false if that class or method is unavailable. The notch height is a fixed 27
 * dp converted to pixels for the current display, not a value read from the device.
 */
package com.duowan.yyh5new.aspectscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import java.lang.reflect.Method;

public class VivoAspetPro {

    /**
     * Bit flags passed to isFeatureSupport; only the notch flag is queried here.
     */
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有凹槽
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角


    /**
     * 是否是全面屏
     */
    public static boolean isAspetScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // The return in finally yields false on every failure path.
            return ret;
        }
    }

    /**
     * 刘海屏的高度
     */
    public static int getAspetHeight(Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 3.0, 27 × 3 =
        // 81.0 + 0.5 gives 81; at density 2.75, 74.25 + 0.5 = 74.75 truncates to 74.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, context.getResources().getDisplayMetrics()) + 0.5f);
    }


    public static void proAspetScreen(Context context, Intent[] action, final Bundle bundle) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
    }
}
