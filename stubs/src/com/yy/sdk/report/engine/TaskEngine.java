// Stand-in for the YY analytics SDK's com.yy.sdk.report.engine.TaskEngine.
package com.yy.sdk.report.engine;

import com.yy.sdk.common.ReportLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the tasks one at a time, in the order added, on one background thread. A task that throws
 * is logged and the next one runs.
 */
public class TaskEngine {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "report-task-engine");
            t.setDaemon(true);
            return t;
        }
    });

    public static TaskEngine buildEngine() {
        return new TaskEngine();
    }

    public void add(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.execute();
                } catch (Throwable e) {
                    ReportLog.e("task %s failed", task.name + ": " + e);
                }
            }
        });
    }
}
