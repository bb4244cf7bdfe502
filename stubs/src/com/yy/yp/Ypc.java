// Stand-in for the YY plugin's parameter receiver, com.yy.yp.Ypc. (The plugin's com.yy.yp.Prc is left out on
// purpose: the app probes for it and skips the plugin when it is missing.)
package com.yy.yp;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

public class Ypc {

    /**
     * Hands the role parameters (a JSON object) to the plugin, which keeps them in its
     * preferences. Bad JSON is ignored.
     */
    public void initialize(Context context, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            SharedPreferences.Editor editor = context.getSharedPreferences("yy_plugin_params", Context.MODE_PRIVATE).edit();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                editor.putString(key, obj.optString(key));
            }
            editor.commit();
        } catch (Exception ignored) {
        }
    }
}
