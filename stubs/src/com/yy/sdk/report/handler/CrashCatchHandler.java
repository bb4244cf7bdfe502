// Stand-in for the YY analytics SDK's com.yy.sdk.report.handler.CrashCatchHandler.
package com.yy.sdk.report.handler;

import android.content.Context;

import com.yy.sdk.report.YYBaseAnalyseAgent;
import com.yy.sdk.report.entity.ExtraInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Records an uncaught exception as an error event, sends it, then passes the exception to the
 * handler that was installed before.
 */
public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {

    private final YYBaseAnalyseAgent agent;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CrashCatchHandler(Context context, YYBaseAnalyseAgent agent) {
        this.agent = agent;
    }

    public void fillDefaultHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashCatchHandler)) {
            defaultHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ReportHandler.update(agent.session, ReportHandler.buildEvent(agent.session, null, "error/crash", "错误/崩溃",
                System.currentTimeMillis() - agent.mStart, 0, new ExtraInfo("content", getExceptionStack(ex))));
        ReportHandler.doReport();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public static String getExceptionStack(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
