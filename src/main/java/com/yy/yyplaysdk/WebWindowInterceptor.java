/*
 * Adapts a WebWindow to BrowserView.UrlInterceptor: it records each URL on the window, then defers
 * to the payment interceptor that the window names.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

public class WebWindowInterceptor implements BrowserView.UrlInterceptor {

    final WebWindow window;

    public WebWindowInterceptor(WebWindow w) {
        this.window = w;
    }

    @Override
    public boolean intercept(WebWindow wind, String url) {
        WebWindow.setCurrentUrl(window, url);
        return WebWindow.getInterceptorName(window) != null
                && PaymentInterceptorRegistry.getInterceptor(WebWindow.getInterceptorName(window)) != null
                && PaymentInterceptorRegistry.getInterceptor(WebWindow.getInterceptorName(window)).intercept(window, url);
    }
}
