/*
 * Handles the server reply to an account-and-password login and hands a good result to
 * LoginManager. A non-null response is unwrapped from DefaultModel into a User and logged in as an
 * account login from the account login page. A null response, a network failure or a server error
 * each end in LoginManager.reportLoginError.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class AccountLoginCallback extends DefaultCallback<User> {

    final LoginManager loginManager;

    /**
     * Password the user typed; it is copied onto the returned user only when that user's account
     * type is guest.
     */
    final String password;

    AccountLoginCallback(LoginManager loginManager, String password)
    {
         super();
        this.loginManager = loginManager;
        this.password = password;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        loginManager.reportLoginError(null, AppSession.getInstance().appId, null, null, "登录失败", SourceState.AccountLoginPage);
        ExceptionReporter.reportNetworkError("账号登录异常："+(exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onResponse(Object response) {

        User user;
        if (response != null) {
            user = (User) ((DefaultModel)response).getData();
            // Only guest-type users get the typed password; other account types keep whatever the
            // server sent.
            if(user.getAccountType() == LoginType.LoginType_Guest.getValue()) {
                user.setPassword(password);
            }
            Analytics.onEvent("selflogin");
            loginManager.loginWithUser(AppSession.getInstance().appId, user, LoginType.LoginType_Account, SourceState.AccountLoginPage);

        } else {
            // A null response goes through onFailure with null arguments, which reports the fixed
            // failure message and an empty network-error detail.
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        // Error code -600 also makes the login page listener re-run initHeader, when one is
        // registered; every error code is then reported with the server's message.
        if(errorCode == -600 && loginManager.accountLoginPopPicListener != null) {
            loginManager.accountLoginPopPicListener.initHeader();
        }
        loginManager.reportLoginError(null, AppSession.getInstance().appId, "", "", errorMsg, SourceState.AccountLoginPage);

    }
}
