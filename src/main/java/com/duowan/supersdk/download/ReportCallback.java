package com.duowan.supersdk.download;

/**
 * Listener for report lifecycle events. The url argument identifies the job.
 */
public interface ReportCallback {

    void onReportAdded(String url);

    /**
     * state is 0 while the download runs and 2 when it is done.
     */
    void onReportStats(String url, int state, long totalSize, long speed, long finishedSize);

    void onReportError(String url, int errcode, String errmsg);

    void onReportDone(String url);
}
