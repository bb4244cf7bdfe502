/*
 * Each method only posts a toast runnable to CallbackRegistry with id 1, the same id the window
 * toast uses to schedule its hide, rather than showing anything directly.
 */
package com.yy.yyplaysdk;

public class ToastUtil {

    public static void showToast(String text) {
        CallbackRegistry.getInstance().post(1, new ShowTextToastRunnable(text));
    }

    public static void showToastRes(int resId) {
        CallbackRegistry.getInstance().post(1, new ShowResToastRunnable(resId));
    }

    public static void showWindowToast(String text) {
        CallbackRegistry.getInstance().post(1, new ShowWindowToastRunnable(text));
    }
}
