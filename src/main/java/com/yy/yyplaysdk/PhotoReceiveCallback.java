/*
 * Receives the result of the receivePhotos script that PhotoReceiveScriptTask runs, and ignores
 * it.
 */
package com.yy.yyplaysdk;

import android.webkit.ValueCallback;

class PhotoReceiveCallback implements ValueCallback<String> {

    final PhotoReceiveScriptTask task;

    PhotoReceiveCallback(PhotoReceiveScriptTask t) {
        this.task = t;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
