/*
 * Page-callable bridge for a WebWindow: sendCommand reports registration data and closes the
 * window, while call only closes it.
 */
package com.yy.yyplaysdk;

import android.webkit.JavascriptInterface;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

public class WebWindowJsBridge implements ExternalJsInterface {

    final WebWindow window;

    public WebWindowJsBridge(WebWindow w) {
        this.window = w;
    }

    @JavascriptInterface
    @Override
    public void sendCommand(String cmd, String data) {
        Logger.e("YYJsInterface", "sendCommand cmd:" + cmd + "; data:" + data);
        // Commands from a page whose current URL the window rejects are dropped, and the window
        // stays open.
        if (!WebWindow.isCurrentUrlValid(window)) {
            return;
        }
        WebWindow.getActivityHelper(window).onYYRegisterSuccess(data);
        window.finish();
    }

    @JavascriptInterface
    @Override
    public void call(String cmd) {
        // Closes the window for any cmd, with no URL check.
        window.finish();
    }
}
