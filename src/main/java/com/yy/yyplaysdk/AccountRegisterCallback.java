/*
 * Handles the server reply to account registration and logs a registered user in at once through
 * LoginManager.loginWithUser, as an account login from the register page. Null responses and
 * network failures report a fixed failure message plus a network error. Server errors report the
 * server's message, and code -600 also re-runs initHeader on the registration page listener.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class AccountRegisterCallback extends DefaultCallback<User> {

    final LoginManager loginManager;

    AccountRegisterCallback(LoginManager loginManager)
    {
         super();
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        loginManager.reportLoginError(null, AppSession.getInstance().appId, null, null, "注册失败", SourceState.AccountRegisterPage);
        ExceptionReporter.reportNetworkError("账号注册异常："+(exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        User user;
        if (response != null) {
            // Unlike the login callback, no password is copied onto the user here; the server's
            // user is passed on unchanged.
            user = (User) ((DefaultModel)response).getData();

            Analytics.onEvent("selflogin");
            loginManager.loginWithUser(AppSession.getInstance().appId, user, LoginType.LoginType_Account, SourceState.AccountRegisterPage);

        } else {
            // Takes the same path as a network error, with no exception text.
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        if(errorCode == -600 && loginManager.accountRegisterPopPicListener != null) {
            loginManager.accountRegisterPopPicListener.initHeader();
        }
        loginManager.reportLoginError(null, AppSession.getInstance().appId, "", "", errorMsg, SourceState.AccountRegisterPage);
    }

}
