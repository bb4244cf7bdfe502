package com.yy.yyplaysdk;

import android.annotation.SuppressLint;
import android.os.Build;

import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;

/**
 * Passes a photo URL to the page's receivePhotos function.
 */
public class PhotoReceiveTask implements Runnable {

    final CustomerServiceActivity mActivity;

    final String mUrl;

    public PhotoReceiveTask(CustomerServiceActivity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Below API 18 the script is run through a javascript: URL; from 18 on, evaluateJavascript
        // is used.
        if (Build.VERSION.SDK_INT < 18) {
            // The URL is escaped before being placed inside single quotes.
            CustomerServiceActivity.getWebView(mActivity).loadUrl("javascript:receivePhotos(['"+ escapeJs(mUrl) +"'])");
        } else {
            CustomerServiceActivity.getWebView(mActivity).evaluateJavascript("javascript:receivePhotos(['"+ escapeJs(mUrl) +"'])", new PhotoReceiveValueCallback(this));
        }
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:.-_~".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
}
