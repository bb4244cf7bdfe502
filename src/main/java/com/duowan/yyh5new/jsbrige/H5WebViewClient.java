/*
 * WebViewClient that keeps every navigation inside the WebView and logs each finished page URL.
 */
package com.duowan.yyh5new.jsbrige;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的跳转留在游戏 WebView 里打开
 */
public class H5WebViewClient extends WebViewClient {
    private H5WebView mWebView;

    public H5WebViewClient(H5WebView mWebView) {
        this.mWebView = mWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("H5WebView", "url_onPageFinished=" + url);
    }
}
