/*
 * Object exposed to page JavaScript, whose invoke call forwards the type and data to the owning
 * H5WebView's handler lookup and always returns null to the script.
 */
package com.duowan.yyh5new.jsbrige;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

@SuppressLint("JavascriptInterface")
public class H5JsInteface {
    private H5WebView mWebView;

    public H5JsInteface(H5WebView mWebView) {
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public String invoke(String type, String data) {
        mWebView.handMessage(type, data);
        return null;
    }
}
