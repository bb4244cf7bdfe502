/*
 * Completes a PicCodeDialog submission: on success it dismisses the dialog and passes the
 * submitted code to the dialog's listener, a server-reported error is shown as a toast, and a
 * network failure does nothing.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class PicCodeCallback extends DefaultCallback<String> {
    final PicCodeDialog dialog;
    final String code;

    PicCodeCallback(PicCodeDialog dialog, String code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Object response) {
        dialog.dismiss();
        dialog.listener.onSubmit(code);
    }

    @Override
    public void onReceivedError(int errorCode, String message,
                                   String actionId) {
        ToastUtil.showToast(message);
    }

}
