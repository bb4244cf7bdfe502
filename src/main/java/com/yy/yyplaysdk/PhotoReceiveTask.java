/*
 * Runnable that passes one photo URL to the customer-service page by calling its receivePhotos
 * script with a one-element array. The URL is escaped by PhotoReceiveScriptTask.escapeJs before it
 * is placed between single quotes. It must run on the web view's thread, as all WebView calls
 * require.
 */
package com.yy.yyplaysdk;

import android.annotation.SuppressLint;
import android.os.Build;

import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;

public class PhotoReceiveTask implements Runnable {

    final CustomerServiceActivity mActivity;

    final String mUrl;

    public PhotoReceiveTask(CustomerServiceActivity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Below API 18 the script runs as a javascript: URL through loadUrl. Otherwise
        // evaluateJavascript is used, and its result goes to PhotoReceiveValueCallback.
        if (Build.VERSION.SDK_INT < 18) {
            // The URL is escaped before being placed inside single quotes.
            CustomerServiceActivity.getWebView(mActivity).loadUrl("javascript:receivePhotos(['"+ PhotoReceiveScriptTask.escapeJs(mUrl) +"'])");
        } else {
            CustomerServiceActivity.getWebView(mActivity).evaluateJavascript("javascript:receivePhotos(['"+ PhotoReceiveScriptTask.escapeJs(mUrl) +"'])", new PhotoReceiveValueCallback(this));
        }
    }
}
