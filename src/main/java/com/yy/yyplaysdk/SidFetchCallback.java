/*
 * First step of the anti-addiction check after login. It obtains a sid and, when the sid is
 * non-empty, passes it to RealNameRequest.checkRealName with an AntiAddictionCallback that reads
 * this object's userKey and startTime. Every failure here, including an empty sid, shows a toast
 * and hides the loading dialog. When the app is in an auto login, it also clears the login state
 * and shows the login view again.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.AntiAddictionModel;
import com.yy.yyplaysdk.model.SidModel;

import java.io.IOException;

import okhttp3.Request;

class SidFetchCallback extends JsonCallback {
    final String userKey;
    final LoginManager loginManager;
    /**
     * Login start time, forwarded unchanged to the alarm scheduling and the anti-addiction screen.
     */
    final long startTime;

    SidFetchCallback(LoginManager loginManager, Class<SidModel> modelClass, String userKey, long startTime)
    {
         super(modelClass);
        this.loginManager = loginManager;
        this.userKey = userKey;
        this.startTime = startTime;
    }

    @Override
    public void onFailure(Request request, IOException iOException) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }

    @Override
    public void onResponse(Object object) {
        SidModel response = (SidModel) object;
        if(response != null && response.getData() != null ) {
            String sid = response.getData().getSid();
            if(!TextUtils.isEmpty(sid)) {
                new RealNameRequest().checkRealName(userKey, sid,
                        new AntiAddictionCallback(this, AntiAddictionModel.class));
            } else {
                // Same handling as onFailure, written out inline.
                ToastUtil.showToast("登录失败，请重新登录!");
                DialogManager2.getInstance().dismissLoading();
                AppObject app = AppObject.findApp(userKey);
                if(app != null && app.isAutoLoginNow()) {
                    app.clearLoginState();
                    app.showLoginView();
                }
            }
        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }
}
