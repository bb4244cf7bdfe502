/*
 * Feeds WebView load progress into the BrowserView progress bar and arms the view's loading
 * timeout once progress passes 80. Page titles get no handling here, and neither do file chooser
 * requests.
 */
package com.yy.yyplaysdk;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

    final BrowserView browser;

    BrowserChromeClient(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.d("webview", "onProgressChanged" + String.valueOf(newProgress));

        browser.progressBar.setProgress(newProgress);
        // Any value above 80, including 100, takes this branch, and startLoadingTimeout posts only
        // once per load because of its loading flag.
        if (newProgress > 80) {
            browser.startLoadingTimeout();
        } else if (newProgress == 100) {
            browser.cancelLoadingTimeout();
        }
    }

    @SuppressWarnings("unused")
    public void openLegacyFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
    }

    @SuppressWarnings("unused")
    public void openLegacyFileChooserWithType(
            ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
    }

    /**
     * Returning true tells WebView that the chooser request has been taken, so WebView shows no
     * chooser of its own.
     */
    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return true;
    }

}
