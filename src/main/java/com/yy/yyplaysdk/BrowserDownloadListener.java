/*
 * Receives download requests from the BrowserView's WebView and leaves them unhandled, because
 * onDownloadStart has an empty body.
 */
package com.yy.yyplaysdk;

import android.webkit.DownloadListener;

class BrowserDownloadListener implements DownloadListener {

    final BrowserView browser;

    BrowserDownloadListener(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
    }
}
