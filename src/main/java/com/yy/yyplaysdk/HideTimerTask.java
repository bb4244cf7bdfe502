/*
 * Runs on the hide Timer's thread once the delay passes and posts the ball's DockRunnable to
 * CallbackRegistry under key 1.
 */
package com.yy.yyplaysdk;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {
    final FloatBallView owner;

    HideTimerTask(FloatBallView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CallbackRegistry.getInstance().post(1, owner.dockRunnable);
    }
}
