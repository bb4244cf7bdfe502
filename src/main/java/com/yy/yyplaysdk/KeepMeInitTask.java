/*
 * Runnable that hands its fixed ScheduledTask to the owner's runTask when executed. The owner and
 * task are set at construction and never change.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.DKeepMeRunnable;

public class KeepMeInitTask implements Runnable {
    final DKeepMeRunnable owner;
    final DKeepMeRunnable.ScheduledTask state;

    public KeepMeInitTask(DKeepMeRunnable owner, DKeepMeRunnable.ScheduledTask state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        this.owner.runTask(this.state);
    }
}
