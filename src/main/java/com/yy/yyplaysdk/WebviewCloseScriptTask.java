/*
 * Runs the page's clientBeforeClose function in the activity's WebView before the page is closed,
 * using loadUrl on old platforms and evaluateJavascript otherwise.
 */
package com.yy.yyplaysdk;

import android.annotation.SuppressLint;
import android.os.Build;

import com.yy.yyplaysdk.loginregister.activity.WebviewActivity;

public class WebviewCloseScriptTask implements Runnable {

    final WebviewActivity activity;

    public WebviewCloseScriptTask(WebviewActivity a) {
        this.activity = a;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // evaluateJavascript is only available from KitKat on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // This path gets no result back from the script.
            WebviewActivity.getWebView(activity).loadUrl("javascript:clientBeforeClose()");
        } else {
            // CloseScriptCallback receives the script's result and discards it.
            WebviewActivity.getWebView(activity).evaluateJavascript("javascript:clientBeforeClose()",
                    new CloseScriptCallback(this));
        }
    }
}
