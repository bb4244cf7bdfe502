package com.duowan.supersdk.download;

/**
 * Listener for report lifecycle events. The url argument identifies the job.
 */
public interface ReportCallback {

    void onReportAdded(String url);

    /**
     * percent is passed through as the caller computed it.
     */
    void onReportStats(String url, int percent, long totalSize, long finishedSize, long speed);

    void onReportError(String url, int errcode, String errmsg);

    void onReportDone(String url);
}
