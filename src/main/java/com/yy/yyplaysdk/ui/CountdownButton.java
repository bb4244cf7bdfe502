package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import com.yy.yyplaysdk.CountdownHandler;
import com.yy.yyplaysdk.CountdownResetRunnable;
import com.yy.yyplaysdk.CountdownTask2;
import com.yy.yyplaysdk.StateCallback;

import java.util.Timer;

/**
 * "Get code" button that counts 60 seconds down once the SMS code has been sent. As the
 * StateCallback of an SMS request: first = request sent, second = code sent, third = failed.
 */
public class CountdownButton extends Button implements StateCallback {
    private static final long COUNTDOWN_MILLIS = 60000L;

    private final Handler handler = new CountdownHandler(this);
    private Timer timer;
    private long remainingMillis = COUNTDOWN_MILLIS;
    private boolean counting = false;
    private CharSequence defaultText;

    // Static accessors for the countdown parts outside this class.
    public static String getCountdownText(CountdownButton button, long seconds) {
        // The button argument is unused; 42 gives "42s".
        return seconds + "s";
    }

    public static CharSequence getDefaultText(CountdownButton button) {
        return button.defaultText;
    }

    public static long getRemainingMillis(CountdownButton button) {
        return button.remainingMillis;
    }

    public static void setRemainingMillis(CountdownButton button, long millis) {
        button.remainingMillis = millis;
    }

    public static void stopTimer(CountdownButton button) {
        if (button.timer != null) {
            button.timer.cancel();
            button.timer = null;
        }
        // The reset is posted to the handler instead of running in the calling thread.
        button.handler.post(new CountdownResetRunnable(button));
    }

    public static Handler getHandler(CountdownButton button) {
        return button.handler;
    }

    public static void setCounting(CountdownButton button, boolean counting) {
        button.counting = counting;
    }

    public CountdownButton(Context context) {
        super(context);
        // Captured after super() so the text set from attributes is what resetCountdown restores.
        defaultText = getText();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultText = getText();
    }

    /**
     * Disables the button and ticks once a second on the handler until the time runs out.
     */
    public void startCountdown() {
        // A second start while counting is ignored, so only one timer ever runs.
        if (counting) {
            return;
        }
        counting = true;
        setEnabled(false);
        remainingMillis = COUNTDOWN_MILLIS;
        timer = new Timer();
        // The first tick runs at once, then one each second.
        timer.schedule(new CountdownTask2(this), 0L, 1000L);
    }

    public void resetCountdown() {
        stopTimer(this);
        // Drops a queued tick (what 1) so it cannot change the text after the reset.
        handler.removeMessages(1);
        counting = false;
        remainingMillis = COUNTDOWN_MILLIS;
        setText(defaultText);
        setEnabled(true);
    }

    public int getCountdownSeconds() {
        // Rounds down: 59500 ms gives 59. Gives 0 whenever no countdown runs.
        return counting ? (int) (remainingMillis / 1000L) : 0;
    }

    @Override
    public void onFirstAction() {
        // The request is on its way: no second tap until it is answered.
        setEnabled(false);
    }

    @Override
    public void onSecondAction() {
        startCountdown();
    }

    @Override
    public void onThirdAction() {
        resetCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticking stops on detach. The counting flag and the text stay as they were.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
