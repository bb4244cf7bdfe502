/*
 * Forwards page calls to JsBridge.invokeCommand, but only while the window's current URL passes
 * the window's check.
 */
package com.yy.yyplaysdk;

import android.webkit.JavascriptInterface;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

public class WebWindowJsInvoker implements JsInvoker {

    final WebWindow window;

    public WebWindowJsInvoker(WebWindow w) {
        this.window = w;
    }

    @JavascriptInterface
    @Override
    public String invoke(String app, String cmd, String p1, String p2) {
        // Otherwise returns "illegal_invoke", which differs from the null that JsBridge gives for
        // an unknown command.
        return WebWindow.isCurrentUrlValid(window) ? JsBridge.invokeCommand(app, cmd, p1, p2) : "illegal_invoke";
    }
}
