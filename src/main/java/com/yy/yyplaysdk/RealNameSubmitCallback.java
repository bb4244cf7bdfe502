/*
 * First step of a real-name submission. It fetches a sid, then sends the stored name and ID number
 * with that sid through RealNameRequest.submitRealName, handing the next reply to
 * RealNameSubmitCallback2. Failures at this step set the app's fcmModel value "fcmSubmitFailed" to
 * a fixed message or to the server's message.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.AntiAddictionRealNameStatusModel;
import com.yy.yyplaysdk.model.SidModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameSubmitCallback extends JsonCallback {
    final String idNumber;
    final LoginManager loginManager;
    final String realName;
    final String userKey;

    RealNameSubmitCallback(LoginManager loginManager, Class<SidModel> modelClass, String userKey, String realName, String idNumber)
    {
         super(modelClass);
        this.loginManager = loginManager;
        this.userKey = userKey;
        this.realName = realName;
        this.idNumber = idNumber;
    }

    @Override
    public void onFailure(Request request, IOException iOException) {
        // If no app is registered under userKey, the failure is dropped silently.
        AppObject app = AppObject.findApp(userKey);
        if(app != null)
        app.getViewModel().fcmModel.setValue("fcmSubmitFailed", "提交实名认证失败");
    }

    @Override
    public void onResponse(Object object) {
        SidModel response = (SidModel) object;
        if(response != null && response.getData() != null) {
            String sid = response.getData().getSid();
            // An empty or null sid counts as a failure, so the identity data is never sent without
            // a sid.
            if(!TextUtils.isEmpty(sid)) {
                new RealNameRequest().submitRealName(userKey, sid, realName, idNumber,
                        new RealNameSubmitCallback2(this, AntiAddictionRealNameStatusModel.class));
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        AppObject app = AppObject.findApp(userKey);
        if(app != null)
            app.getViewModel().fcmModel.setValue("fcmSubmitFailed", errorMsg);
    }
}
