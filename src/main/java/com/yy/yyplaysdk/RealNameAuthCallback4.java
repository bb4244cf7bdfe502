/*
 * Handles the real-name status request made during login. On any failure the owner gets a default
 * RealNameAuthInfo and login continues with fetchUserInfo. On success the received info is stored,
 * and then either the real-name screen is shown or login continues.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.RealNameAuthInfo;
import com.yy.yyplaysdk.model.RealNameAuthInfoModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameAuthCallback4 extends JsonCallback {

    final AppObject owner;

    final String loginSource;

    final long userId;

    RealNameAuthCallback4(AppObject owner, Class clazz, String loginSource, long userId) {
        super(clazz);
        this.owner = owner;
        this.loginSource = loginSource;
        this.userId = userId;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.setRealNameAuthInfo(RealNameAuthInfo.createIntance());
        owner.fetchUserInfo(loginSource);
    }

    @Override
    public void onResponse(Object response) {
        //防沉迷
        final RealNameAuthInfoModel response1 = (RealNameAuthInfoModel) response;
        // A missing body or data field is treated exactly like a network failure.
        if(response1 == null || response1.getData()==null){
            onFailure(null, null);
            return;
        }

        RealNameAuthInfo rnai = response1.getData();
        owner.setRealNameAuthInfo(rnai);
        // This branch stops the login flow: the loading dialog is dismissed and fetchUserInfo is
        // not called.
        if(rnai.hasRealNameBeforeLogin()){
            DialogManager2.getInstance().dismissLoading();
            ActivityNavigator.showRealName(loginSource, userId, "login");
        }
        else {
            owner.fetchUserInfo(loginSource);
        }
    }

    @Override
    public void onReceivedError(int code, String message, String url) {
        owner.setRealNameAuthInfo(RealNameAuthInfo.createIntance());
        owner.fetchUserInfo(loginSource);
    }
}
