/*
 * Queues report bodies and posts them in the background, retrying failures and finally switching
 * to a backup address. report adds a ReportItem to a bounded queue and signals a handler on its
 * own HandlerThread, and that handler drains the queue into ReportTasks on HttpExecutor's shared
 * pool. A failed task queues a new item and schedules another drain after three seconds. start
 * must run before report, since report uses the handler that start creates.
 */
package com.duowan.supersdk.excpreport.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.duowan.supersdk.http.HttpExecutor;
import com.duowan.supersdk.http.HttpUtil;
import com.duowan.supersdk.util.SdkLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ExceptionReporter {


    /*
     * 异常上报接口
     * */

    public static String DEFAULT_HOST = "stats.example";
    public static String BACKUP_HOST = "203.0.113.10";

    private static int MAX_RETRY = 2;

    private HandlerThread handlerThread = null;

    private ReportHandler2 handler = null;

    /**
     * Holds at most 20 items; when the queue is full, offer returns false and the item is lost.
     */
    private BlockingQueue<ReportItem> queue
            = new ArrayBlockingQueue(20);

    public ExceptionReporter() {

    }

    public void start() {
        handlerThread = new HandlerThread("expreport_thread");
        handlerThread.start();
        handler = new ReportHandler2(handlerThread.getLooper());
    }

    public void report(String url, String jsonString) {
        report(url, jsonString, false);
    }

    public void report(String url, String jsonString, boolean requestBackup) {
        ReportItem ri = new ReportItem(url, jsonString, 0, requestBackup);
        queue.offer(ri);

        //make ourselves queue working，end other loop
        handler.removeMessages(1);
        // Clearing any pending message 1 first, including a 3-second retry delay, leaves one
        // immediate drain that also picks up any waiting retries.
        handler.sendEmptyMessage(1);
    }


    /*
    * 发起 http 请求进行上报
    **/

    public class ReportTask implements Runnable {

        private ReportItem item;

        ReportTask(ReportItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            if (item.useBackup) {
                // Connects to BACKUP_HOST over http (replace changes every "https"), marks the
                // body hijack=1, and sets host so that postWithHost, given useBackup as useHost,
                // sends DEFAULT_HOST in the Host header.
                item.url = item.url.replace(DEFAULT_HOST, BACKUP_HOST).replace("https", "http");
                item.body = item.body.replace("hijack=0", "hijack=1");
                item.host = DEFAULT_HOST;
            } else {
                item.url = item.url.replace(BACKUP_HOST, DEFAULT_HOST);
                item.body = item.body.replace("hijack=1", "hijack=0");
            }

                // rs is the HTTP status, or -1 if the request failed before a status was read.
                int rs = HttpUtil.postWithHost(item.url, item.body.getBytes(), item.useBackup, item.host, null, 5000);

                if (rs != 200) {
                    if (item.retryCount < MAX_RETRY) {
                        queue.offer(new ReportItem(item.url, item.body, item.retryCount += 1));

                        //end other wait loop
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 3000);
                    } else if (item.retryCount == MAX_RETRY) {
                        // From a first send with count 0, counts 1 and 2 retry the primary host
                        // and count 3 uses the backup; a failure at 3 matches neither branch, so
                        // the item is dropped. Retries made with the 3-argument constructor always
                        // target the primary host.
                        queue.offer(new ReportItem(item.url, item.body, item.retryCount += 1, true));

                        //end other wait loop
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                } else {
                    SdkLog.log(ExceptionReporter.class, "上报成功");
                }
        }


    }

    // 待上报的请求及其重试状态
    public class ReportItem {

        String url;
        String body;
        int retryCount = 0;
        boolean useBackup = false;
        String host;

        ReportItem(String url, String body, int retryCount) {
            this(url, body, retryCount, false);
        }

        ReportItem(String url, String body, int retryCount, boolean useBackup) {
            this(url, body, retryCount, useBackup, "");
        }

        ReportItem(String url, String body, int retryCount, boolean useBackup, String host) {
            this.url = url;
            this.body = body;
            this.retryCount = retryCount;
            this.useBackup = useBackup;
            this.host = host;
        }
    }


    private class ReportHandler2 extends Handler {

        private Looper mLooper;

        public ReportHandler2(Looper l) {
            super(l);
            this.mLooper = l;
        }

        @Override
        public void handleMessage(Message msg) {
            ReportItem ri;
            while ((ri = queue.poll()) != null) {
                HttpExecutor.getExecutor().submit(new ReportTask(ri));
            }
        }
    }
}
