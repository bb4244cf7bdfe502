/*
 * Handles the real-name submission result, reaching the fragment through the submitting listener's
 * fragment field. Status 1 marks the app as authenticated and closes the activity. It then either
 * completes the login step or resumes a pending payment; any other status shows the server
 * message.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.AuthInfo;
import com.yy.yyplaysdk.model.AuthInfoModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameAuthCallback2 extends JsonCallback {

    final RealNameSubmitListener2 fragment;

    RealNameAuthCallback2(RealNameSubmitListener2 fragment, Class modelClass){
        super(modelClass);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast(fragment.fragment.getString(ResourceUtil.getStringId("yyml_net_timeout")));
    }

    @Override
    public void onResponse(Object resp) {
        AuthInfoModel model = (AuthInfoModel) resp;
        if (model == null || model.getData() == null) {
            // Reuses the network-failure path, so an empty response shows the same timeout toast.
            onFailure(null, null);
            return;
        }
        AuthInfo info = model.getData();
        if (info.getAuthStatus() != 1) {
            ToastUtil.showToast(info.getMessage());
        } else {
            fragment.fragment.appObject.getRealNameAuthInfo().setAuthStatus(1);
            fragment.fragment.finishActivity();
            // bindViews is true when the page was opened from login; that branch notifies the
            // account service and stamps the login uid.
            if(fragment.fragment.bindViews()) {
                AccountHelper.getAccountService().finishRealNameAuth(fragment.fragment.pageId);
                AccountHelper.getAccountService().setAccountTimestamp(fragment.fragment.pageId, fragment.fragment.appObject.getLoginItem().uid); // 登录操作
            } else {
                if (FeatureConfig.getInstance().isPaying()) {
                    fragment.fragment.finishActivity();
                    FeatureConfig.getInstance().resumePendingPay();
                }
            }
        }
    }

    @Override
    public void onReceivedError(int code, String msg, String method) {
        ToastUtil.showToast(msg);
    }
}
