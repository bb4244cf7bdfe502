/*
 * Single-method callback that passes a URL string to its implementer.
 */
package com.duowan.yyh5new;

public interface ICallBack {
    void callback(String url);
}
