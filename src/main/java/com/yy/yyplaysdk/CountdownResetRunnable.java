/*
 * When run, it only clears the button's counting flag; it changes neither the text nor the timer.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.CountdownButton;

/**
 * 重置计时
 */
public class CountdownResetRunnable implements Runnable {
    final CountdownButton button;

    public CountdownResetRunnable(CountdownButton button) {

        this.button = button;
    }

    @Override
    public void run() {
        CountdownButton.setCounting(this.button, false);
    }
}
