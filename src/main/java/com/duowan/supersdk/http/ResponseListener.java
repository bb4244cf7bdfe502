/*
 * Generic single-method callback; HttpRequestManager's request methods take one typed for String
 * responses.
 */
package com.duowan.supersdk.http;

public interface ResponseListener<T> {
    public void onResponse(T response);
}
