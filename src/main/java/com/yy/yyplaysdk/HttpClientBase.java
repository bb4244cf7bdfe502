package com.yy.yyplaysdk;

import android.os.Build;

import com.duowan.supersdk.core2.DeviceIdHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts to the game servers and hands each reply to a JsonCallback on the main thread. Signed
 * posts carry "sign" = md5("k1=v1&k2=v2" over the parameters in sorted key order + salt), the same
 * rule SupportApi.submitHelp writes out for its multipart form.
 */
public class HttpClientBase {

    /**
     * Appended right after the joined pairs with no separator; it must match the rule
     * SupportApi.submitHelp writes out.
     */
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    /**
     * One client shared by every instance and by Downloader: 15 s to connect, 15 s for each read.
     */
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    protected String appVersion = AppInfo.VERSION_NAME;
    protected String machineId = Build.BRAND + " " + Build.MODEL;
    /**
     * Read when an instance is built, so AppContext.context must be set before that.
     */
    protected String clientMid = DeviceIdHelper.getDeviceId(AppContext.context);

    /**
     * A form post of params plus their sign; callers pass a TreeMap, so the order is sorted.
     */
    protected Request buildSignedPost(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder signBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
            // Values enter the sign as they are, while the form body encodes them: {a=1, b=2}
            // signs md5("a=1&b=2" + salt).
            signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        if (signBuilder.length() > 0) {
            // Drops the trailing "&"; with no parameters the signed text is the salt alone.
            signBuilder.setLength(signBuilder.length() - 1);
        }
        // "sign" goes after the parameters and is not part of what it signs.
        builder.add("sign", MetaDataReader.md5(signBuilder + SIGN_SALT));
        return new Request.Builder().url(url).post(builder.build()).build();
    }

    /**
     * The signed post of the auth server.
     */
    protected Request buildDefaultSignedPost(String url, Map<String, String> params) {
        return buildSignedPost(url, params);
    }

    public void execute(Request request, JsonCallback callback) {
        callback.enqueue(client.newCall(request));
    }

    /**
     * The multipart upload; it goes out like any other request.
     */
    public void execute2(Request request, JsonCallback callback) {
        execute(request, callback);
    }

    /**
     * An unsigned form post of params (none when null).
     */
    public void post2(String url, Map<String, String> params, JsonCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Unsigned, so the field order is whatever the map iterates.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        execute(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }
}
