/*
 * Controls navigation in the payment WebView. Links starting with http, https or about load inside
 * it, and any other scheme is handed to the system as an ACTION_VIEW intent so an installed app
 * can open it. Load errors are only logged, and any SSL error cancels the load.
 */
package com.yy.yyplaysdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 为 WebView 提供自定义 Webviewclient 类方法
 */

class PayWebViewClient extends WebViewClient {
    final PayVerticalView payView;

    PayWebViewClient(PayVerticalView payView) {
        this.payView = payView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("about")) {
            // 处理自定义 Scheme://
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is set because the context comes from a view and need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            try {
                this.payView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Logger.e("BrowserView",
                        "shouldOverrideUrlLoading url :" + url + "; e:" + ex.toString());
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String
            description, String failingUrl) {
        Log.d("webview", "onReceivedError" + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("webview", error.toString());
        // cancel() stops the load rather than proceeding, whatever the SSL error.
        handler.cancel();
    }
}
