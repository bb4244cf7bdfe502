/*
 * Handles navigation, page start and finish, and load errors for BrowserView. Each navigation goes
 * first to the view's UrlInterceptor, and non-web schemes are then handed to the system as a view
 * intent. The page callbacks show and hide the progress bar, record currentUrl and cancel the
 * loading timeout. They also set a fixed title on the registration and password pages.
 */
package com.yy.yyplaysdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {

    final BrowserView browser;

    BrowserWebViewClient(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            // The interceptor gets null as its window argument; WebWindowInterceptor uses its own
            // stored window instead.
            if (browser.interceptor != null && browser.interceptor.intercept(null, url)) {
                handled = true;
            } else if (!url.startsWith("http")
                    && !url.startsWith("https")
                    && !url.startsWith("about")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                try {
                    browser.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.e("BrowserView", "shouldOverrideUrlLoading url :" + url
                            + "; e:" + e.toString());
                }
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("webview", "onPageStarted");

        browser.progressBar.setProgress(1);
        browser.progressBar.setVisibility(View.VISIBLE);
        // Stored before the cancel, so that a later timeout compares against this page's URL.
        browser.currentUrl = url; // for potential loading timeout
        browser.cancelLoadingTimeout();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("webview", "onPageFinished" + url);

        // This is an exact match, so a registration URL with different query parameters keeps its
        // title.
        if (browser.currentUrl.equals(UrlConstants.URL_REGISTER)) {
            browser.titleView.setText("Acme账号注册");
        }

        if (UrlConstants.isPasswordResetUrl(url)) {
            browser.titleView.setText("忘记密码");
        }

        browser.progressBar.setProgress(100);
        browser.progressBar.setVisibility(View.GONE);
        browser.cancelLoadingTimeout();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("webview", "onReceivedError" + description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("webview", error.toString());

        // Cancels the load on every SSL error instead of proceeding.
        handler.cancel();
    }
}
