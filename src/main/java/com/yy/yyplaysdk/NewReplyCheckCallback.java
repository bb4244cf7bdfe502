/*
 * Records whether customer service has a new reply for an app by copying the server's hasNewReply
 * flag into the app's pendingLogin and pendingPay fields. Network failures and server errors are
 * ignored, leaving both flags as they were.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.CSHasNewReplyModel;

import java.io.IOException;

import okhttp3.Request;

class NewReplyCheckCallback extends JsonCallback {
    final String userKey;
    final LoginManager loginManager;

    NewReplyCheckCallback(LoginManager loginManager, Class<CSHasNewReplyModel> modelClass, String userKey)
    {
         super(modelClass);
        this.loginManager = loginManager;
        this.userKey = userKey;
    }

    @Override
    public void onFailure(Request request, IOException iOException) {

    }

    @Override
    public void onResponse(Object object) {
        CSHasNewReplyModel response = (CSHasNewReplyModel) object;
        // Nothing is written when no app is found for userKey or the reply has no data.
        if(response != null && response.getData() != null && AppObject.findApp(userKey) != null) {
            AppObject.findApp(userKey).pendingLogin = response.getData().isHasNewReply();
            if(response.getData().isHasNewReply()) {
                AppObject.findApp(userKey).pendingPay = true;
            } else {
                AppObject.findApp(userKey).pendingPay = false;
            }
        }
    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
    }
}
