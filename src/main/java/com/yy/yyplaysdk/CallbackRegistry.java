package com.yy.yyplaysdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

/**
 * 任务调度
 * Runs tasks on numbered queues: 1 = the main looper, 2 = the background worker, 6 = the service
 * looper. Every other id gets a worker thread of its own the first time it is used.
 */
public class CallbackRegistry {

    private static final CallbackRegistry instance = new CallbackRegistry();

    /**
     * Each id's handler is made on first use and kept; nothing here quits its thread.
     */
    private final SparseArray<Handler> handlers = new SparseArray<Handler>();

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public Looper getLooper(int queue) {
        return handlerOf(queue).getLooper();
    }

    public void post(int queue, Runnable task) {
        handlerOf(queue).post(task);
    }

    public void postDelayed(int queue, Runnable task, long delayMillis) {
        handlerOf(queue).postDelayed(task, delayMillis);
    }

    /**
     * A null delay cancels the pending run of the task; otherwise the task runs after the delay.
     */
    public void schedule(int queue, Runnable task, Long delayMillis) {
        // Cancelling only works with the same Runnable instance that was scheduled.
        if (delayMillis == null) {
            handlerOf(queue).removeCallbacks(task);
        } else {
            handlerOf(queue).postDelayed(task, delayMillis);
        }
    }

    public void removeCallbacks(int queue, Runnable task, Object token) {
        handlerOf(queue).removeCallbacks(task, token);
    }

    /**
     * Runs the task at once when called on the queue's own thread, else posts it there.
     */
    public void runOn(int queue, Runnable task) {
        Handler handler = handlerOf(queue);
        // Running inline on the queue's own thread keeps the caller's order; a post would wait
        // behind work already queued.
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Synchronized so two first uses of one id cannot start two threads.
     */
    private synchronized Handler handlerOf(int queue) {
        Handler handler = handlers.get(queue);
        if (handler == null) {
            Looper looper;
            if (queue == 1) {
                looper = Looper.getMainLooper();
            } else {
                // Every id but 1 gets its own thread named after the id; getLooper waits until
                // that thread's looper is ready.
                HandlerThread thread = new HandlerThread("XGameSDK_queue_" + queue);
                thread.start();
                looper = thread.getLooper();
            }
            handler = new Handler(looper);
            handlers.put(queue, handler);
        }
        return handler;
    }
}
