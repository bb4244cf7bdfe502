package com.duowan.supersdk.http;

/**
 * Holds what one HTTP request gave: the body in data, or the failure in error.
 */
public class HttpResult<T> {

    public T data;

    /**
     * Set only on failure; HttpTask checks it before data.
     */
    public Exception error;

    public HttpResult(T data) {
        this.data = data;
    }
}
