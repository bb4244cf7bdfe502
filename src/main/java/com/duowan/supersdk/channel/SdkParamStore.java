/*
 * Lazily created singleton that collects key/value parameters, serializes them all to one JSON
 * string with Gson, and passes it with a Context to Ypc.initialize. Parameters must be put before
 * initYpc to be included.
 */
package com.duowan.supersdk.channel;

import android.content.Context;

import com.google.gson.Gson;
import com.yy.yp.Ypc;

import java.util.HashMap;

public class SdkParamStore {

    private static SdkParamStore instance = null;
    private HashMap<String,Object> params = new HashMap<String, Object>();
    private Ypc ypc = new Ypc();

    public static SdkParamStore getInstance() {
        if(instance == null)
            instance = new SdkParamStore();
        return instance;
    }

    private SdkParamStore() {
        params.clear();
    }

    public void putParam(String key, Object value) {
        // A null value is stored as "", so the key still appears in the JSON.
        if (value == null) value = "";
        params.put(key, value);
    }

    public void initYpc(Context context) {
        String info = new Gson().toJson(params);
        ypc.initialize(context,info);
    }
}
