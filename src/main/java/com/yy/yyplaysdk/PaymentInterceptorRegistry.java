/*
 * Keeps named UrlInterceptor instances in a static map, filled once at class load with a single
 * UnionPay entry. WebWindowInterceptor looks up the interceptor named by its window.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.browser.WebWindow;

import java.util.HashMap;
import java.util.Map;

public class PaymentInterceptorRegistry {

    public static final String KEY_UNIONPAY = "key_unionpay";

    private static final Map<String, BrowserView.UrlInterceptor> interceptors = new HashMap<>();
    static {
        interceptors.put(KEY_UNIONPAY, new UnionPayInterceptor());
    }

    /**
     * Returns null for an unknown key.
     */
    public static BrowserView.UrlInterceptor getInterceptor(String key) {
        return interceptors.get(key);
    }

    /**
     * 银联支付的 callback 拦截器，拦截支付回调.
     */
    static class UnionPayInterceptor implements BrowserView.UrlInterceptor {

        private UnionPayInterceptor() {
        }

        @Override
        public boolean intercept(WebWindow web, String url) {
            boolean handled = false;
            // A URL that starts with the yybridge pay redirect prefix closes the window with
            // result code 257 and is claimed; any other URL loads normally. The web argument must
            // be non-null on this path.
            if (url.startsWith("yybridge://yysdk_pay_redirect")) {
                web.setResult(257);
                web.finish();
                handled = true;
            }
            return handled;
        }
    }


}
