// Stand-in for the YY analytics SDK's session timer, com.yy.sdk.report.schedual.SchedualTimeOut.
package com.yy.sdk.report.schedual;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * onPause starts the clock; when the app stays in the background SESSION_TIME_OUT seconds,
 * onTimeOut runs. onResume stops the clock.
 */
public abstract class SchedualTimeOut {

    public static int SESSION_TIME_OUT = 30;

    private Timer timer;

    public SchedualTimeOut(Context context) {
    }

    public abstract void onTimeOut();

    public synchronized void onResume() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized void onPause() {
        onResume();
        timer = new Timer("report-session-timeout", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimeOut();
            }
        }, SESSION_TIME_OUT * 1000L);
    }
}
