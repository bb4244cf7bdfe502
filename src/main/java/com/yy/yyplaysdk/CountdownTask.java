/*
 * One tick of IdentifyDialog's SMS countdown: decrements, redraws, schedules the next tick while
 * above zero, else resets to 60.
 */
package com.yy.yyplaysdk;

class CountdownTask implements Runnable {
    final IdentifyDialog dialog;

    CountdownTask(IdentifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.countdown--;
        dialog.refreshCountdownText();
        if (dialog.countdown > 0) {
            dialog.startCountdown();
        } else {
            dialog.countdown = 60;
        }
    }
}
