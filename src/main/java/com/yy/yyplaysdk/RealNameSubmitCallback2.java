/*
 * Reports the result of submitting real-name data to the fcmModel of the AppObject found by the
 * owner's userKey. Success sets "fcmSubmitSuccess" to the response data. A failure or empty body
 * sets "fcmSubmitFailed" to a fixed message. A server error sets it to "code:msg", for example
 * "-1:error text".
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.AntiAddictionRealNameStatusModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameSubmitCallback2 extends JsonCallback {
        final RealNameSubmitCallback owner;

        RealNameSubmitCallback2(RealNameSubmitCallback owner, Class clazz) {
            super(clazz);
            this.owner = owner;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // userKey is read from the owner when the result arrives, not when the callback is
            // built, so whatever value it holds at that moment is used.
            AppObject app = AppObject.findApp(this.owner.userKey);
            if (app != null) {
                app.getViewModel().fcmModel.setValue("fcmSubmitFailed", "提交实名认证失败");
            }
        }

        @Override
        public void onResponse(Object o) {
            AntiAddictionRealNameStatusModel statusModel = (AntiAddictionRealNameStatusModel) o;
            // A null model or missing data is handled exactly like a transport failure.
            if (statusModel == null || statusModel.getData() == null) {
                onFailure(null, null);
            } else {
                AppObject app = AppObject.findApp(owner.userKey);
                if (app != null) {
                    app.getViewModel().fcmModel.setValue("fcmSubmitSuccess", statusModel.getData());
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            AppObject app = AppObject.findApp(owner.userKey);
            if (app != null) {
                app.getViewModel().fcmModel.setValue("fcmSubmitFailed", code + ":" + msg);
            }
        }
    }
