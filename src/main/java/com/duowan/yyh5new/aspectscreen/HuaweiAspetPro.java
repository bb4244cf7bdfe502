/*
 * Queries the static methods of com.huawei.android.util.HwNotchSizeUtil by reflection through the
 * context's class loader. When the class is absent, as it is on non-Huawei devices, the failure is
 * logged under the "peter" tag and a default result is returned.
 */
package com.duowan.yyh5new.aspectscreen;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class HuaweiAspetPro {


    /**
     * 是否是全面屏
     */
    public static boolean isAspetScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The class object is passed as the receiver; for a static method the receiver is
            // ignored. The boolean result is unboxed into ret.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("peter", "ClassNotFoundException" + ret);
        } catch (NoSuchMethodException e) {
            Log.e("peter", "NoSuchMethodException" + ret);
        } catch (Exception e) {
            Log.e("peter", "Exception" + ret);
        } finally {
            Log.e("peter", "huawei" + ret);
            // Returning from finally means every path, caught exception or not, ends here with the
            // current ret, which is still false after any failure.
            return ret;
        }
    }

    /**
     * 刘海屏的高度
     */
    public static int getAspetHeight(Context context) {
        // The default {0, 0} makes the height 0 whenever reflection fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("peter", "ClassNotFoundException" + ret);
        } catch (NoSuchMethodException e) {
            Log.e("peter", "ClassNotFoundException" + ret);
        } catch (Exception e) {
            Log.e("peter", "ClassNotFoundException" + ret);
        } finally {
            Log.e("peter", "ret" + ret[0] + " " + ret[1]);
            // Returns the second array element, so if getNotchSize yields {a, b}, the method
            // returns b.
            return ret[1];
        }
    }

}
