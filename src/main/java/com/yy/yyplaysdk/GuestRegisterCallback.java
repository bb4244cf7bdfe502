/*
 * Completes registration of a guest account and logs the returned user in as a guest from the
 * guest login page. The account and password given at construction are reused: the password is put
 * on the returned user, and both go into the failure report. A null response or null user is
 * treated as a failure. Server errors hide the loading dialog and toast the message instead of
 * reporting.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class GuestRegisterCallback extends DefaultCallback<User> {

    final String account;

    final LoginManager loginManager;

    final String password;

    GuestRegisterCallback(LoginManager loginManager, String account, String password)
    {
         super();
        this.loginManager = loginManager;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        loginManager.reportLoginError(null, AppSession.getInstance().appId, account, password, "登录失败", SourceState.AccountRegisterPage);
        ExceptionReporter.reportNetworkError("游客账号注册失败："+(exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onResponse(Object response) {

        User user;
        if (response != null) {
            user = (User) ((DefaultModel)response).getData();
            if(user != null) {
                // The server's user gets the password typed at registration before login, so
                // loginWithUser receives it.
                user.setPassword(password);
                Analytics.onEvent("selflogin");
                loginManager.loginWithUser(AppSession.getInstance().appId, user, LoginType.LoginType_Guest, SourceState.GuestLoginPage);
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        // Code -600 re-runs initHeader on the registration page listener before the toast.
        if(errorCode == -600 && loginManager.accountRegisterPopPicListener != null) {
            loginManager.accountRegisterPopPicListener.initHeader();
        }
        DialogManager2.getInstance().dismissLoading();
        ToastUtil.showToast(errorMsg);
    }

}
