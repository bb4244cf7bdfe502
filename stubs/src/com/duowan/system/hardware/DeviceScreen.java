// Stand-in for the outside hardware helper library's com.duowan.system.hardware.DeviceScreen.
package com.duowan.system.hardware;

import android.content.Context;

public class DeviceScreen {

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
