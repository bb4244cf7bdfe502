/*
 * Every method does nothing, so a request sent with this callback has its reply, failure and
 * server errors discarded.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class SilentStringCallback extends DefaultCallback<String> {

    final LoginManager loginManager;

    SilentStringCallback(LoginManager loginManager)
    {
         super();
        this.loginManager = loginManager;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
    }

    @Override
    public void onResponse(Object response) {

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
    }
}
