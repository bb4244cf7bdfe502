/*
 * One tick of the status loop: it pushes status to every app, then schedules the module's
 * checkRunnable again 3000 ms later.
 */
package com.yy.yyplaysdk;

class PeriodicCheckTask implements Runnable {
    final AppModule owner;
    PeriodicCheckTask(AppModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pushAppStatus();
        CallbackRegistry.getInstance().schedule(6, owner.checkRunnable, 3000L);
    }
}
