/*
 * Runnable that loads the window's stored URL into the window, reading that URL when it runs
 * rather than when it is built.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

public class WebWindowLoadTask implements Runnable {

    final WebWindow window;

    public WebWindowLoadTask(WebWindow w) {
        this.window = w;
    }

    @Override
    public void run() {
        window.loadUrl(WebWindow.getUrl(window));
    }
}
