/*
 * Result sink for the receivePhotos script call; it keeps its task but discards the returned
 * value.
 */
package com.yy.yyplaysdk;

import android.webkit.ValueCallback;

class PhotoReceiveValueCallback implements ValueCallback<String> {

    final PhotoReceiveTask mTask;

    PhotoReceiveValueCallback(PhotoReceiveTask task) {
        mTask = task;
    }

    @Override
    public void onReceiveValue(String s) {
    }
}
