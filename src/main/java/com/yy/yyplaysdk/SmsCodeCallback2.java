/*
 * Reports the outcome of an SMS code request to a StateCallback: onSecondAction on a reply, and
 * onThirdAction on a network failure or server error. Network failures also go to the exception
 * reporter. Server errors toast the server's message, and code -600 re-runs initHeader on the
 * given PopPicListener. Either listener may be null.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.BaseModel;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class SmsCodeCallback2 extends DefaultCallback<BaseModel> {

    final StateCallback codeListener;

    final LoginManager loginManager;

    final PopPicListener progressView;

    SmsCodeCallback2(LoginManager loginManager, StateCallback codeListener, PopPicListener progressView)
    {
        super();
        this.loginManager = loginManager;
        this.codeListener = codeListener;
        this.progressView = progressView;
    }

    @Override
    public void onFailure(Request request, IOException exception) {
        if(codeListener != null) {
            codeListener.onThirdAction();
        }
        ExceptionReporter.reportNetworkError("短信验证码获取异常："+(exception == null ? "" : exception.getMessage()));
    }

    /**
     * Any reply counts as success here; the response body is not inspected, even when null.
     */
    @Override
    public void onResponse(Object response) {
        if(codeListener != null) {
            codeListener.onSecondAction();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        if(errorCode == -600 && progressView != null) {
            progressView.initHeader();
        }
        if(codeListener != null) {
            codeListener.onThirdAction();
        }
        ToastUtil.showToast(errorMsg);
    }
}
