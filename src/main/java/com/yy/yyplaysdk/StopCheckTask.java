/*
 * Ends the status loop if it is running, and resets checking so a later register can start the
 * loop again.
 */
package com.yy.yyplaysdk;

class StopCheckTask implements Runnable {
    final AppModule owner;

    StopCheckTask(AppModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.debug(AppModule.TAG, "stopCheck run:" + owner.checking);
        if (owner.checking) {
            CallbackRegistry.getInstance().schedule(6, owner.checkRunnable, null);
            owner.checking = false;
        }
    }
}
