// Stand-in for the YY analytics SDK's timed sender, com.yy.sdk.report.schedual.SchedualReportor.
package com.yy.sdk.report.schedual;

import android.content.Context;

import com.yy.sdk.report.handler.ReportHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the queued events every reportFrequency seconds while the app is in the foreground and
 * the session has not timed out.
 */
public class SchedualReportor {

    public static int reportFrequency = 30;

    private Timer timer;
    private boolean paused;
    private boolean sessionTimeOut;

    public SchedualReportor(Context context) {
    }

    public synchronized void start() {
        sessionTimeOut = false;
        if (timer != null) {
            return;
        }
        long period = reportFrequency * 1000L;
        timer = new Timer("report-schedual", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!paused && !sessionTimeOut) {
                    ReportHandler.doReport();
                }
            }
        }, period, period);
    }

    public synchronized void quit() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        if (sessionTimeOut) {
            start();
        }
    }

    public void setSessionTimeOut(boolean timeOut) {
        sessionTimeOut = timeOut;
    }
}
