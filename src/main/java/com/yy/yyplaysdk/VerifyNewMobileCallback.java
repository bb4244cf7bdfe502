/*
 * Receives the reply to the SMS verification sent by VerifyNewMobileFragment.submit. Any
 * successful response, whatever its data, moves the fragment on through navigateAfterVerify, while
 * server errors only show their message as a toast.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class VerifyNewMobileCallback extends DefaultCallback<String> {
    final VerifyNewMobileFragment fragment;

    VerifyNewMobileCallback(VerifyNewMobileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object data) {
        this.fragment.navigateAfterVerify();
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onReceivedError(int errCode, String message, String data) {
        ToastUtil.showToast(message);
    }

}
