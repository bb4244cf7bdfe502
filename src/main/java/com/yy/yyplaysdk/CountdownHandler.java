/*
 * Handles one countdown tick per message. It shows the remaining whole seconds and subtracts one
 * second. Once the count drops below zero it stops the timer, re-enables the button, restores the
 * default text and rearms the count at 60000 ms.
 */
package com.yy.yyplaysdk;

import android.os.Handler;
import android.os.Message;

import com.yy.yyplaysdk.ui.CountdownButton;

/**
 * 验证码倒计时 Handle，主线程中处理
 */
public class CountdownHandler extends Handler {
    final CountdownButton button;

    public CountdownHandler(CountdownButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.button.setText(CountdownButton.getCountdownText(this.button, CountdownButton.getRemainingMillis(this.button) / 1000L));
        CountdownButton.setRemainingMillis(this.button, CountdownButton.getRemainingMillis(this.button) - 1000L);
        // Example: at 1000 ms a tick shows 1 and leaves 0; the next tick shows 0 and leaves -1000,
        // which triggers the reset, so a run from 60000 shows 60 down to 0.
        if (CountdownButton.getRemainingMillis(this.button) < 0L) {
            CountdownButton.stopTimer(this.button);
            this.button.setEnabled(true);
            this.button.setText(CountdownButton.getDefaultText(this.button));
            CountdownButton.setRemainingMillis(this.button, 60000L);
        }
    }
}
