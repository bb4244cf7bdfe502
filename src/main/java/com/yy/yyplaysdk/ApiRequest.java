package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request to the account API: the parameters go out as a form post and the reply comes back
 * to the callback on the main thread.
 */
public class ApiRequest {

    private final String url;
    private final Map<String, String> params;
    private final BaseCallback callback;

    private ApiRequest(Builder builder) {
        this.url = builder.url;
        // The builder's map is used as it is, so requests built from one builder share their
        // parameters.
        this.params = builder.params;
        this.callback = builder.callback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void enqueue() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value goes out as an empty string, because OkHttp's FormBody.add does not
            // accept null.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // Throws NullPointerException if no callback was set.
        callback.enqueue(HttpClientBase.client.newCall(request));
    }

    /**
     * The address of the request as a GET, the parameters in its query; the picture code is loaded
     * as an image from it.
     */
    public String execute() {
        // HttpUrl.get throws IllegalArgumentException for a url that is not http or https.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Unlike enqueue, a null value here adds the name with no "=" and no value.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public static class Builder {
        private String url;
        /**
         * Keeps parameters in the order added; adding a key again replaces its value but keeps its
         * first place.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private DefaultCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder param(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder callback(DefaultCallback callback) {
            this.callback = callback;
            return this;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }
}
