/*
 * Handles the network result of a phone SMS login. A non-null response is cast to
 * DefaultModel<User>, and its user is handed to LoginManager.loginWithUser with the phone login
 * type. A transport failure reports both a login error and a network error. A server error reports
 * only the login error.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class PhoneSmsLoginCallback extends DefaultCallback<User> {
        final LoginManager loginManager;

        PhoneSmsLoginCallback(LoginManager loginManager) {
            this.loginManager = loginManager;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            loginManager.reportLoginError(null, AppSession.getInstance().appId, null, null, "登录失败", SourceState.PhoneSmsLoginPage);
            ExceptionReporter.reportNetworkError("手机登录失败：" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            // A null body is treated as a transport failure with no exception, so the reported
            // network message part is empty.
            if (o == null) {
                onFailure(null, null);
            } else {
                DefaultModel<User> info = (DefaultModel<User>) o;
                User user = info.getData();
                Analytics.onEvent("selflogin");
                loginManager.loginWithUser(AppSession.getInstance().appId, user, LoginType.LoginType_Phone, SourceState.PhoneSmsLoginPage);
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            // For code -600 the pop-up listener, if present, runs initHeader before the login
            // error is reported.
            if (code == -600 && loginManager.accountLoginPopPicListener != null) {
                loginManager.accountLoginPopPicListener.initHeader();
            }
            loginManager.reportLoginError(null, AppSession.getInstance().appId, "", "", msg, SourceState.PhoneSmsLoginPage);
        }
    }
