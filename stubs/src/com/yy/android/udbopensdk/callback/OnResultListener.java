// Stand-in for the YY account (UDB) open SDK's callback, com.yy.android.udbopensdk.callback.OnResultListener.
package com.yy.android.udbopensdk.callback;

/**
 * onResult gets the server's answer (a result code inside it); onFail gets "<code> <message>" when
 * the request itself could not be made.
 */
public interface OnResultListener {
    void onResult(IUdbResult result);

    void onFail(String error);
}
