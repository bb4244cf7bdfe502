package com.yy.yyplaysdk;

import java.io.File;

/**
 * Events of one Downloader.download, on the main thread: onStart, onProgress as bytes arrive,
 * onSuccess or onFailure, then onFinish.
 */
public class DownloadCallback {

    /**
     * Every event is a no-op; override only the ones needed.
     */
    public void onStart() {
    }

    public void onProgress(long progress, long total) {
    }

    public void onSuccess(File file) {
    }

    public void onFailure(File file) {
    }

    public void onFinish() {
    }
}
