package com.yy.yyplaysdk;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the order state response and tells the listener whether the order is paid.
 */
class PayStatusCallback extends ResultCallback {
    final PayController outer;
    final PayCallback listener;

    PayStatusCallback(PayController outer, Class cls, PayCallback listener) {
        super(cls);
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        listener.onFail();
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            JSONObject dataJson = json.getJSONObject("data");
            if (dataJson != null) {
                // orderStatus 1 is paid; any other state (pending, failed, unknown) is not.
                Integer success = dataJson.getInt("orderStatus");

                if (1 == success) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String response) {
        // Unlike the other paths, this one does not check listener for null.
        listener.onFail();
    }
}
