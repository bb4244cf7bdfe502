/*
 * Runs when BrowserView's loading timeout fires and hides the progress bar at full progress, but
 * only if the same URL is still loading.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ProgressHideTask implements Runnable {

    final BrowserView browser;

    ProgressHideTask(BrowserView browser) {
        this.browser = browser;
    }

    @Override
    public void run() {
        // pendingUrl must still equal currentUrl; a new page start resets the timeout and removes
        // this task, so the bar stays up for the new page.
        if (browser.loading
                && browser.pendingUrl != null
                && browser.pendingUrl.equals(browser.currentUrl)
                && browser.progressBar != null) {
            browser.progressBar.setProgress(100);
            browser.progressBar.setVisibility(View.GONE);
        }
    }
}
