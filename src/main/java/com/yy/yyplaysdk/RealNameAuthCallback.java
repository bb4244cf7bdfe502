/*
 * Interprets the server reply to a real-name submission and reports it by toast, reaching the
 * fragment through the submit listener it was built with.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.AuthInfo;
import com.yy.yyplaysdk.model.AuthInfoModel;

import java.io.IOException;

import okhttp3.Request;

class RealNameAuthCallback extends JsonCallback {
    final RealNameSubmitListener listener;

    RealNameAuthCallback(RealNameSubmitListener listener,Class res) {
        super(res);
        this.listener= listener;
    }
    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast(listener.fragment.getString(ResourceUtil.getStringId("yyml_net_timeout")));
    }


    @Override
    public void onResponse(Object response) {
        AuthInfoModel infoModel = (AuthInfoModel)response;
        // A missing model or data part is handled as a network failure and gives the same timeout
        // toast.
        if (infoModel != null && infoModel.getData() != null) {
            AuthInfo record = infoModel.getData();
            // Only status 1 counts as success: the cached auth status is set to 1 and the user is
            // sent to AccountSecurityFragment. Any other status shows the server's own message.
            if (record.getAuthStatus() != 1) {
                ToastUtil.showToast(record.getMessage());
            } else {
                ToastUtil.showToast("提交实名认证成功");

                listener.fragment.appObject.getRealNameAuthInfo().setAuthStatus(1);
                listener.fragment.navigator.navigate(AccountSecurityFragment.class,null);
            }

        } else {
            onFailure((Request)null, (IOException)null);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        ToastUtil.showToast(description);
    }
}
