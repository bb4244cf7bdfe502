/*
 * Tick for a repeating task. It runs only if the task was touched after its last run or still has
 * ticks left.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.DKeepMeRunnable;

/**
 * 动态周期定时任务
 * <p>
 */
public class KeepMeTickTask implements Runnable {
    final DKeepMeRunnable owner;
    final DKeepMeRunnable.ScheduledTask state;

    public KeepMeTickTask(DKeepMeRunnable owner, DKeepMeRunnable.ScheduledTask state) {
        this.owner = owner;
        this.state = state;

    }

    @Override
    public void run() {
        // If the task has not been touched since its last run and has no ticks left, it is marked
        // unscheduled and does not run. With ticks = 2, it runs twice more even without new
        // touches.
        if (this.state.touchedAt <= this.state.lastRun && this.state.ticks <= 0L) {
            this.state.scheduled = false;
        } else {
            this.owner.runAndReschedule(this.state);
            if (this.state.ticks > 0L) {
                this.state.ticks -= 1L;
            }
        }
    }
}
