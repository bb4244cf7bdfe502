package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.pay.OrderInfo;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Second step of placing an order: takes the sid from the getSid reply and places the order with
 * it. Failures and errors go to the order's own callback.
 */
class OrderTask extends JsonCallback {

    final OpenPayApi api;
    final JsonCallback callback;
    final String appId;
    final OrderInfo order;

    /**
     * modelClass should be String.class: onResponse casts the body to a String.
     */
    OrderTask(OpenPayApi api, Class modelClass, JsonCallback callback, String appId, OrderInfo order) {
        super(modelClass);
        this.api = api;
        this.callback = callback;
        this.appId = appId;
        this.order = order;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        callback.onFailure(request, e);
    }

    @Override
    public void onResponse(Object object) {
        // A missing data.sid, a body that is not JSON or a body that is not a String all leave sid
        // empty.
        String sid = "";
        try {
            sid = new JSONObject((String) object).getJSONObject("data").getString("sid");
        } catch (Exception e) {
            Logger.e(this, "getSid reply without data.sid");
        }
        if (TextUtils.isEmpty(sid)) {
            // Both arguments are null, so the order's callback must accept a failure with no
            // request and no exception.
            callback.onFailure(null, null);
        } else {
            // The order's own callback gets the order result directly.
            api.placeOrderRequest(appId, sid, order, callback);
        }
    }

    @Override
    public void onReceivedError(int code, String msg, String raw) {
        callback.onReceivedError(code, msg, raw);
    }
}
