/*
 * Passes a message to the page in the activity's WebView by calling receivePhotos with a
 * one-element array that holds the escaped message.
 */
package com.yy.yyplaysdk;

import android.annotation.SuppressLint;
import android.os.Build;

import com.yy.yyplaysdk.loginregister.activity.WebviewActivity;

public class PhotoReceiveScriptTask implements Runnable {

    final WebviewActivity activity;
    final String message;

    public PhotoReceiveScriptTask(WebviewActivity a, String msg) {
        this.activity = a;
        this.message = msg;
    }

    /**
     * escapes a value so it can be placed inside a single-quoted javascript string
     */
    static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the escapes added next are not doubled again; for
        // example, it's becomes it\'s and a newline becomes backslash n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        final String escaped = escapeJs(message);
        // evaluateJavascript is only available from KitKat on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // A null message goes in as the text null, giving receivePhotos(['null']).
            WebviewActivity.getWebView(activity).loadUrl("javascript:receivePhotos(['" + escaped + "'])");
        } else {
            // The callback only receives the script's result and discards it.
            WebviewActivity.getWebView(activity).evaluateJavascript("javascript:receivePhotos(['" + escaped + "'])",
                    new PhotoReceiveCallback(this));
        }
    }
}
