/*
 * Handles the network result of an IMEI-based login. A non-null response is cast to
 * DefaultModel<User>, and its user is passed to LoginManager.loginWithUser with the IMEI login
 * type. A transport failure or server error reports a login error through LoginManager and a
 * network error through ExceptionReporter.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class ImeiLoginCallback extends DefaultCallback<User> {
        final LoginManager loginManager;

        ImeiLoginCallback(LoginManager loginManager) {
            this.loginManager = loginManager;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // The account and owned account are passed as null because this flow has no stored
            // history row.
            loginManager.reportLoginError(null, AppSession.getInstance().appId, null, null, "登录失败", SourceState.ImeiLoginPage);
            ExceptionReporter.reportNetworkError("imei登录失败：" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            // A null body goes to onFailure with no exception, so the network error text ends with
            // an empty message.
            if (o == null) {
                onFailure(null, null);
            } else {
                DefaultModel<User> info = (DefaultModel<User>) o;
                User user = info.getData();
                Analytics.onEvent("selflogin");
                loginManager.loginWithUser(AppSession.getInstance().appId, user, LoginType.LoginType_IMEI, SourceState.ImeiLoginPage);
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            // For code -600 the pop-up listener, if one is registered, runs initHeader before the
            // error is reported.
            if (code == -600 && loginManager.accountLoginPopPicListener != null) {
                loginManager.accountLoginPopPicListener.initHeader();
            }

            loginManager.reportLoginError(null, AppSession.getInstance().appId, "", "", msg, SourceState.PhoneSmsLoginPage);
            ExceptionReporter.reportNetworkError("imei登录失败：" + code + " " + msg);
        }
    }
