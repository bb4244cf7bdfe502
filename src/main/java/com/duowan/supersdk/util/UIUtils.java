/*
 * Static helpers that read display metrics and configuration from a context's resources.
 */
package com.duowan.supersdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕尺寸与方向
 */
public class UIUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前屏幕方向：0 横屏，1 竖屏（与 SdkInitInfo.oritentation 相同）
     */
    public static int getScreenOrientation(Activity activity) {
        // Any orientation other than landscape, including undefined, reports 1.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
