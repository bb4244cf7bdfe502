/*
 * A timer tick that runs on the Timer's thread and only posts message 1 to the button's handler,
 * which applies the visible changes on its own looper thread.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.CountdownButton;

import java.util.TimerTask;

/**
 * 验证码倒计时定时任务
 */
public class CountdownTask2 extends TimerTask {
    final CountdownButton button;

    public CountdownTask2(CountdownButton button) {

        this.button = button;
    }

    @Override
    public void run() {
        CountdownButton.getHandler(this.button).sendEmptyMessage(1);
    }
}
