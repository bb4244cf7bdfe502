/*
 * Single-method callback that HttpRequestManager's request methods accept; it receives an
 * Exception.
 */
package com.duowan.supersdk.http;

public interface ResponseErrorListener {
    public void onErrorResponse(Exception e);
}
