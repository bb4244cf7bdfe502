/*
 * Hooks that one download or report job supplies: a URL, a cache path, result and progress
 * callbacks, file upload and finish; onStart defaults to doing nothing.
 */
package com.duowan.supersdk.download;

import java.io.File;

public abstract class AbstractReporter {

    protected void onStart() {}

    protected abstract String getReportUrl();

    protected abstract void onReportResult(int status, boolean first, String contentType, long contentSize);

    protected abstract void onReportStats(long totalSize, long speed, long completeSize);

    protected abstract void uploadFile(File cacheFile);

    protected abstract String getCachePath();

    protected abstract void onReportFinish();
}
