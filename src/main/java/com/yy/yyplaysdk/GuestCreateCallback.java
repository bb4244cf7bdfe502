/*
 * Receives a newly generated guest account and stores its credentials through
 * LoginManager.saveAccountInfo without logging in. A null response or empty data counts as a
 * failure and is reported against the register page, with a network error entry. Server errors
 * only hide the loading dialog and toast the server's message, with no login error report.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class GuestCreateCallback extends DefaultCallback<User> {

    final LoginManager loginManager;

    GuestCreateCallback(LoginManager loginManager)
    {
         super();
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        loginManager.reportLoginError(null, AppSession.getInstance().appId, null, null, "登录失败", SourceState.AccountRegisterPage);
        ExceptionReporter.reportNetworkError("游客账号生成失败："+(exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        User user;
        if (response != null) {
            user = (User) ((DefaultModel)response).getData();
            // An empty data field is reported as a failure.
            if (user == null) {
                onFailure(null, null);
                return;
            }
            // Account and password come from the server reply; the third value is passed as null.
            loginManager.saveAccountInfo(user.getAccount(), user.getPassword(), (String) null);
        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        DialogManager2.getInstance().dismissLoading();
        ToastUtil.showToast(errorMsg);
    }

}
