/*
 * Runnable that shows a login loading dialog on the SDK's current context.
 */
package com.yy.yyplaysdk;

import android.app.Activity;

/**
 *
 *  显示网络请求加载
 */
class LoginStatusTask implements Runnable {

    final AppObject owner;

    LoginStatusTask(AppObject owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the SDK context is not an Activity, the cast throws; the exception is caught and
        // printed, so no dialog appears.
        try {
            Activity activity = (Activity) PlaySdk.getInstance().getContext();
            DialogManager2.getInstance().showLoading(activity, "正在登录，请稍候");
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
