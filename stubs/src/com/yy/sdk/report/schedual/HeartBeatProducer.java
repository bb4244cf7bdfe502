// Stand-in for the YY analytics SDK's heartbeat, com.yy.sdk.report.schedual.HeartBeatProducer.
package com.yy.sdk.report.schedual;

import android.content.Context;

import com.yy.sdk.report.YYBaseAnalyseAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Records a "heartbeat" event every heartbeatFrequencey seconds while the app is in the
 * foreground and the session has not timed out.
 */
public class HeartBeatProducer {

    public static int heartbeatFrequencey = 60;

    private final Context context;
    private final YYBaseAnalyseAgent agent;
    private Timer timer;
    private boolean paused;
    private boolean sessionTimeOut;

    public HeartBeatProducer(Context context, YYBaseAnalyseAgent agent) {
        this.context = context;
        this.agent = agent;
    }

    public synchronized void start() {
        sessionTimeOut = false;
        if (timer != null) {
            return;
        }
        long period = heartbeatFrequencey * 1000L;
        timer = new Timer("report-heartbeat", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!paused && !sessionTimeOut) {
                    agent.onEvent(context, "heartbeat", "");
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
