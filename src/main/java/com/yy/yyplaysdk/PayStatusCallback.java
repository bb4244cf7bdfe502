package com.yy.yyplaysdk;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the order state response; no branch below reports a result.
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
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            JSONObject dataJson = json.getJSONObject("data");
            if (dataJson != null) {
                // Reads "data" as an int, which it cannot be once getJSONObject above has
                // succeeded; the JSONException is swallowed.
                Integer success = json.getInt("data");

                if (1 == success) {

                }

                if (-1 == success) {

                }

                if (0 == success) {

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
