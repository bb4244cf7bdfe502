// Stand-in for the QQ Connect SDK entry point, com.tencent.tauth.Tencent, and the QQ app's side of sign-in:
// login answers through the activity's onActivityResult, which hands the result to onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    private static final long EXPIRES_IN_S = 7776000L;
    private static final Map<String, Tencent> instances = new HashMap<String, Tencent>();
    private static final SecureRandom random = new SecureRandom();

    private static UiError nextError;

    private final String appId;
    private final Context context;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /**
     * One instance per app id, so a session outlives the caller's reference.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    /**
     * Makes QQ answer the next login with this error instead of a token (e.g. its server is not
     * reached). Only a test calls this; later logins are agreed to.
     */
    public static void failNextWith(int errorCode, String errorMessage) {
        nextError = new UiError(errorCode, errorMessage, null);
    }

    /**
     * True only after a login answered with a token that has not expired.
     */
    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Plays QQ: the user (this device's QQ account) agrees, and the result comes back to the
     * activity's onActivityResult with request code REQUEST_LOGIN. An app without an id gets
     * onError.
     */
    public int login(final Activity activity, String scope, IUiListener listener) {
        if (activity == null || TextUtils.isEmpty(appId)) {
            listener.onError(new UiError(-6, "invalid appid or activity", null));
            return -1;
        }
        final Intent data = new Intent();
        data.putExtra("appid", appId);
        data.putExtra("scope", scope);
        data.putExtra("openid", openId());
        data.putExtra("access_token", randomHex(16));
        data.putExtra("expires_in", EXPIRES_IN_S);
        if (nextError != null) {
            data.removeExtra("access_token");
            data.putExtra("error_code", nextError.errorCode);
            data.putExtra("error_msg", nextError.errorMessage);
            nextError = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls the activity's onActivityResult directly. The QQ Connect SDK instead
                    // opens QQ or a web page, and the system delivers the result.
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    /**
     * Reads a login result: an error QQ gave goes to onError; RESULT_OK gives onComplete with the
     * token and open id and starts the session; anything else onCancel. False for other request
     * codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (data != null && data.hasExtra("error_code")) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_msg"), null));
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
            listener.onCancel();
            return true;
        }
        String token = data.getStringExtra("access_token");
        long expiresIn = data.getLongExtra("expires_in", 0);
        Tencent tencent;
        synchronized (Tencent.class) {
            tencent = instances.get(data.getStringExtra("appid"));
        }
        if (tencent != null) {
            tencent.accessToken = token;
            tencent.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", data.getStringExtra("openid"));
            json.put("access_token", token);
            json.put("expires_in", expiresIn);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
            return true;
        }
        listener.onComplete(json);
        return true;
    }

    /**
     * The open id is fixed for one QQ user and one app: a hash of both.
     */
    private String openId() {
        SharedPreferences sp = context.getSharedPreferences("qq_user", Context.MODE_PRIVATE);
        String user = sp.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            sp.edit().putString("user", user).commit();
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((appId + ":" + user).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }
}
