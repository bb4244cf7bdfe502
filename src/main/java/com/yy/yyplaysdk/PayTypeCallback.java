/*
 * Receives the pay-channel reply requested by PayController.queryPayTypes and forwards a non-null
 * list to the app's AppObject through onPayTypeListRes.
 */
package com.yy.yyplaysdk;

import android.util.Log;

import com.yy.yyplaysdk.model.pay.PayType;
import com.yy.yyplaysdk.model.pay.PayTypeModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Passes a channel list to the app's AppObject, then tells the listener.
 */
class PayTypeCallback extends ResultCallback {
    final PayController outer;
    final PayCallback listener;
    final String appid;

    PayTypeCallback(PayController outer, Class cls, PayCallback listener,String appId) {
        super(cls);
        this.outer = outer;
        this.listener = listener;
        this.appid = appId;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (listener != null) {
            listener.onFail();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on PayController creating this callback with PayTypeModel.class.
        PayTypeModel channelModel = (PayTypeModel) response;
        List<PayType> payTypes = channelModel.getData();
        if (payTypes != null) {
            Log.d("NetWorker", "请求渠道成功");
            AppObject payContext = AppObject.findApp(appid);
            // The list is dropped if no AppObject exists for the app.
            if (payContext != null) {
                Log.d("NetWorker", "请求渠道成功,支付页面");
                payContext.onPayTypeListRes(payTypes);
            }
        }

        // onSuccess is called for every parsed reply, even one with no list or no AppObject; only
        // network failures and server errors reach onFail.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String response) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
