/*
 * Receives the result of the clientBeforeClose script that WebviewCloseScriptTask runs, and
 * ignores it.
 */
package com.yy.yyplaysdk;

import android.webkit.ValueCallback;

class CloseScriptCallback implements ValueCallback<String> {

    final WebviewCloseScriptTask task;

    CloseScriptCallback(WebviewCloseScriptTask t) {
        this.task = t;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
