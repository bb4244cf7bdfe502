package com.yy.yyplaysdk;

import com.google.gson.Gson;

/**
 * Callback of the support, auth and pay servers: the body is read with Gson into the model class
 * given. With String.class the raw body is passed on, for callers that read it themselves.
 */
public abstract class JsonCallback extends BaseCallback {

    private static final Gson gson = new Gson();

    private final Class<?> modelClass;

    public JsonCallback(Class<?> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public Object parseResponse(String response) throws Exception {
        // Checked before Gson so the body is handed on as it came, without being read as JSON.
        if (modelClass == String.class) {
            return response;
        }
        // Any exception Gson throws goes to the caller of parseResponse.
        return gson.fromJson(response, modelClass);
    }
}
