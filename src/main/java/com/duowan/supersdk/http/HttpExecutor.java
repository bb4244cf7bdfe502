/*
 * Provides one process-wide thread pool that HttpRequestManager and ExceptionReporter use for
 * network work.
 */
package com.duowan.supersdk.http;

import com.duowan.supersdk.util.SdkLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpExecutor {
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue();
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // The counter starts at 1 and is shared by every thread this factory makes, so each thread
        // name carries a unique number.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread newThread = new Thread(r, "GameCenter AsyncTask #" + this.counter.getAndIncrement());
            SdkLog.log(HttpExecutor.class, "创建新线程：" + newThread.getName());
            return newThread;
        }
    };
    private static final ExecutorService executor;

    static {
        // Five core threads serve tasks; because the LinkedBlockingQueue is unbounded, further
        // tasks wait in it rather than starting more than five threads.
        executor = new ThreadPoolExecutor(5, 16, 3L, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public static final ExecutorService getExecutor() {
        return executor;
    }

}
