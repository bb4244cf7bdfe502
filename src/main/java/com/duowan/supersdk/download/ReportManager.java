/*
 * Schedules jobs keyed by URL through pending, running and finished maps, capping running jobs at
 * maxConcurrent, and fans progress events out to registered callbacks. addReporter only queues a
 * job; startReport or onReportFinished moves it to running and calls start2. Separately,
 * ReportTask sends one HTTP GET per ReportItem; failures are re-queued with a higher retry count,
 * and ReportQueueHandler drains the queue on the main thread, submitting each item to
 * HttpExecutor's executor.
 */
package com.duowan.supersdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.http.HttpExecutor;
import com.duowan.supersdk.http.HttpResult;
import com.duowan.supersdk.http.HttpUtil;
import com.duowan.supersdk.util.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A task manager 
 */
public class ReportManager {

    /**
     * Read at each promotion in startReport and onReportFinished, so a change applies to the next
     * promotion only.
     */
    public static int maxConcurrent = 2; // 最大同时运行数
    private static Object lock = new Object();

    private static ReportManager instance;

    /**
     * 下载队列
     */
    private HashMap<String, FileDownloader> runningTasks = new HashMap<String, FileDownloader>(); // 正在运行
    private HashMap<String, FileDownloader> finishedTasks = new HashMap<String, FileDownloader>(); // 运行完毕
   
    /**
     * Access order is enabled, but a pending entry is only read by get just before its removal, so
     * iteration stays in insertion order and the oldest waiting job is promoted first.
     */
    private Map<String, FileDownloader> pendingTasks = Collections.synchronizedMap(new LinkedHashMap<String, FileDownloader>(10, 1.5f, true)); // 等待运行

    private List<ReportCallback> listeners = Collections.synchronizedList(new ArrayList<ReportCallback>());

    private Queue<ReportItem> reportQueue;
    private Handler reportHandler;
    private Long lastReportTime = 0L;

    private String baseUrl = "";

    private ReportManager() {
        reportQueue = new ConcurrentLinkedQueue<ReportItem>();
        reportHandler = new ReportQueueHandler(Looper.getMainLooper());
        runningTasks.clear();
        pendingTasks.clear();
      
        finishedTasks.clear();
    }

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }

        return instance;
    }

    // 单条上报的最大重试次数
    private static int getMaxRetry() {
        return 3;
    }

    private String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Add a task to queue
     */
    public boolean addReport(Context context, String url, String directory) {
        // Listeners receive the directory argument through onReportAdded, and only when the URL
        // was not already queued or running.
        ApkDownloader reporter = new ApkDownloader(context, url, directory);
        boolean isStarted = addReporter(context, url, reporter);
        if (isStarted) {
            notifyReportAdded(directory);
        }
        return isStarted;
    }

    public synchronized boolean addReporter(Context context, String url, AbstractReporter reporter) {
        boolean isStarted = false;
        // A URL already running or pending is refused; one in finishedTasks may be added again.
        if (!runningTasks.containsKey(url) && !pendingTasks.containsKey(url)) {
            FileDownloader downloader = new FileDownloader(reporter, context.getApplicationContext());
            pendingTasks.put(url, downloader);
            isStarted = true;
        }
        return isStarted;
    }

    public void addListener(Context context, ReportCallback callback) {
        listeners.add(callback);
    }

    /**
     * Start a inner download
     */
    public synchronized void startReport(Context context, String url) {
        // Does nothing when at capacity or when the URL is not pending; the job then waits for
        // onReportFinished.
        if (runningTasks.size() < maxConcurrent && pendingTasks.containsKey(url)) {
            runningTasks.put(url, pendingTasks.get(url));
            pendingTasks.remove(url);
            runningTasks.get(url).start2();
        }
    }

    public synchronized void onReportFinished(String url) {
        runningTasks.remove(url);
        pendingTasks.remove(url);
        // Promotes at most one pending job per finished one.
        if (runningTasks.size() < maxConcurrent && pendingTasks.size() > 0) {
        	// 启动下一个等待中的任务
        	Entry<String, FileDownloader> tTaskEntry = pendingTasks.entrySet().iterator().next();
            if (tTaskEntry != null) {
                runningTasks.put(tTaskEntry.getKey(), tTaskEntry.getValue());
                pendingTasks.remove(tTaskEntry.getKey());
                tTaskEntry.getValue().start2();
            }
        }
    }

    public synchronized void moveToFinished(String url) {
        // Stores null if the URL was not running; unlike onReportFinished, this starts no waiting
        // job.
        finishedTasks.put(url, runningTasks.get(url));
        runningTasks.remove(url);
        pendingTasks.remove(url);
    }

    public void notifyReportAdded(String url) {
        // Callbacks run on the caller's thread in registration order; a callback added twice is
        // notified twice.
        for (ReportCallback callback : listeners) {
            callback.onReportAdded(url);
        }
    }

    public void notifyReportDone(String url) {
        for (ReportCallback callback : listeners) {
            callback.onReportDone(url);
        }
    }

    public void notifyReportStats(String url, int state, long total, long speed, long downSize) {
        for (ReportCallback callback : listeners) {
            callback.onReportStats(url, state, total, speed, downSize);
        }
    }

    public void notifyReportError(String url, int code, String msg) {
        for (ReportCallback callback : listeners) {
            callback.onReportError(url, code, msg);
        }
    }

    // 上报任务
    public class ReportItem {
        String baseUrl;
        String query;
        int retryCount = 0;
        ReportItem(String baseUrl, String query, int retryCount) {
            this.baseUrl = baseUrl;
            this.query = query;
            this.retryCount = retryCount;
        }
    }

    public class ReportTask implements Runnable {
        private ReportItem item;
        private HttpResult<String> callback;

        ReportTask(ReportItem item, HttpResult<String> callback) {
            this.item = item;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Only status 200 counts as success.
            int code = HttpUtil.get(item.baseUrl + item.query, callback,5000);
            if (code != 200) {
                int tryCount = item.retryCount;
                SdkLog.warn(ReportManager.class, "上报失败：" + code + " " + tryCount);
                if (item.retryCount < getMaxRetry()) {
                    int retryCount = item.retryCount + 1;
                    reportQueue.offer(new ReportItem(item.baseUrl, item.query, retryCount));
                    // Replacing any pending drain message pushes it to 3 s after the latest
                    // failure, so failures close together are resent in one drain.
                    reportHandler.removeMessages(1);
                    reportHandler.sendEmptyMessageDelayed(1, 3000);
                } else if (item.retryCount == getMaxRetry()) { // 重试次数用尽后改用默认地址再上报一次
                    // Count 4 exceeds the maximum, so this fallback attempt is never re-queued.
                    reportQueue.offer(new ReportItem(getBaseUrl(), item.query, getMaxRetry() + 1));
                    reportHandler.removeMessages(1);
                    reportHandler.sendEmptyMessageDelayed(1, 3000);
                }
                // Reached after the failures at counts 3 and 4, so an exhausted item is reported
                // twice.
                if (item.retryCount >= getMaxRetry()) {
                    StringBuffer sb = new StringBuffer("hidoo report fail：");
                    sb.append(code + " " + item.retryCount);
                    if (item != null) {
                        sb.append(item.baseUrl + item.query);
                    }
                    // callback is non-null only when the handler created a result, which it does
                    // for counts of 3 or more.
                    if (callback != null && callback.error != null) {
                        sb.append(" exception:" + callback.error.getMessage());
                    }
                    ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, sb.toString());
                }
            } else {
                SdkLog.info(ReportManager.class, "上报成功");
            }
        }
    }

    // 上报队列处理
    private class ReportQueueHandler extends Handler {

        private Looper looper;

        public ReportQueueHandler(Looper looper) {
            super(looper);
            this.looper = looper;
        }

        @Override
        public void handleMessage(Message msg) {
        	 
            // Drains every queued item per message, whatever its content, submitting each to the
            // executor rather than running the GET here.
            while (true) {
                ReportItem item = reportQueue.poll();
                if (item == null) {
                    break;
                }
                HttpResult<String> result = null;
                if (item.retryCount >= getMaxRetry()) {
                    result = new HttpResult<String>(null);
                }
                HttpExecutor.getExecutor().submit(new ReportTask(item, result));
            }
        }
    }

}
