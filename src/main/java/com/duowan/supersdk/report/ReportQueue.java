/*
 * Sends report queries by HTTP GET off the caller's thread and retries failed sends. enqueue puts
 * an item in a bounded queue of 20 and posts message 1 to a handler on its own HandlerThread. The
 * handler drains the queue and submits one SendTask per item to HttpExecutor. A failed send puts a
 * copy back with a higher retry count and schedules the next drain 3000 ms later, switching to a
 * random host from ReportClient.buildUrl on the last try. start must run before enqueue, since the
 * handler is created there.
 */
package com.duowan.supersdk.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.http.HttpExecutor;
import com.duowan.supersdk.http.HttpResult;
import com.duowan.supersdk.http.HttpUtil;
import com.duowan.supersdk.util.SdkLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ReportQueue
{
    // 延时发送消息用Handler替代重试
    private static int MAX_RETRIES = 2;
    private HandlerThread sendThread = null;
    private QueueHandler handler = null;
    /**
     * offer on a full queue returns false, so while 20 items are waiting, new ones are discarded,
     * retries included.
     */
    private BlockingQueue<ReportItem> queue = new ArrayBlockingQueue<ReportQueue.ReportItem>(20);

    // Report数据
    public class ReportItem
    {
        String urlBase;
        String query;
        /**
         * Counts earlier failed attempts: 0 on the first send, up to MAX_RETRIES + 1 for the
         * backup-host try.
         */
        int retries = 0;
        ReportItem(String urlBase, String query, int retry) {
            this.urlBase = urlBase;
            this.query = query;
            this.retries = retry;
        }
    }

	/** 开启监听线程 */
	public void start()
	{
		sendThread = new HandlerThread("report_thread");
		sendThread.start();
		handler = new QueueHandler(sendThread.getLooper());
	}

	public void enqueue(String urlBase, String query) {
		ReportItem item = new ReportItem(urlBase, query, 0);
		queue.offer(item);

		// Removing pending message 1 first keeps at most one drain request. It also cancels a
		// delayed retry drain, so queued retries can go out before their 3000 ms wait.
		handler.removeMessages(1);
		handler.sendEmptyMessage(1);
	}

	private class QueueHandler extends Handler {
        private Looper looper;

        public QueueHandler(Looper looper) {
            super(looper);
            this.looper = looper;
        }

        @Override
        public void handleMessage(Message msg) {
            ReportItem item;
            // Drains every waiting item in one pass; each item's HTTP call runs on HttpExecutor,
            // not on this thread.
            while ((item = queue.poll()) != null) {
                HttpResult<String> callback = null;

                // 重试次数用尽时收集请求异常信息
                if (item.retries >= MAX_RETRIES)
                    callback = new HttpResult<String>(null);

                // Only attempts with retries of MAX_RETRIES or more get a result holder, so an
                // exception message can be attached only to the failure reports SendTask files for
                // them.
                SendTask command = new SendTask(item, callback);
                HttpExecutor.getExecutor().submit(command);
            }
        }
    }

    public class SendTask implements Runnable
    {
        private ReportItem item;
        private HttpResult<String> callback;
        SendTask(ReportItem item, HttpResult<String> callback) {
            this.item = item;
            this.callback = callback;
        }
        @Override
        public void run()
        {

            // Passes 5000 as the limit to HttpUtil; urlBase ends with '?', so the query is joined
            // directly.
            int code = HttpUtil.get( item.urlBase + item.query, callback, 5000);

            // With MAX_RETRIES 2: tries 0 and 1 fail and are requeued as 1 and 2 on the same host.
            // Try 2 fails and is requeued as 3 on a random host. Try 3 is not requeued, so there
            // are at most four sends.
            if (code != 200) {

                SdkLog.error(ReportQueue.class, "上报失败：" + code + " " + item.retries);

                // 需要重试
                if (item.retries < MAX_RETRIES ) {
                    int retry = item.retries + 1;

                    queue.offer(new ReportItem(item.urlBase, item.query, retry));

                    handler.removeMessages(1);
                    // Replacing the pending message also postpones every other waiting item by
                    // 3000 ms.
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
                else if (item.retries == MAX_RETRIES) {

                    // 换用随机备用地址再试一次
                    String realUrl = ReportClient.buildUrl();

                    queue.offer(new ReportItem(realUrl, item.query, MAX_RETRIES + 1));

                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 3000);
                }

                // 重试用尽后上报异常
                if (item.retries >= MAX_RETRIES ) {
                    // Runs for tries 2 and 3, so an event that fails every time produces two
                    // network exception reports.
                    StringBuffer sb = new StringBuffer("statsvc report fail：");
                    sb.append(code + " " + item.retries);
                    if (item != null)
                        sb.append(item.urlBase + item.query);
                    if (callback != null && callback.error != null)
                        sb.append(" exception:" + callback.error.getMessage());
                    ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, sb.toString(), new String[0]);
                }

            } else
            {
                SdkLog.info(ReportQueue.class, "上报成功");
            }
        }
    }

}
