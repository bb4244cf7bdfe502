/*
 * Starts the 3-second status loop at most once, because the checking flag makes repeated start
 * requests do nothing.
 */
package com.yy.yyplaysdk;

class StartCheckTask implements Runnable {
    final AppModule owner;

    StartCheckTask(AppModule owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.debug(AppModule.TAG, "startCheck run:" + owner.checking);
        if (!owner.checking) {
            owner.checking = true;
            // Makes the same null-delay call that StopCheckTask uses, before scheduling the first
            // tick in 3000 ms.
            CallbackRegistry.getInstance().schedule(6, owner.checkRunnable, null);
            CallbackRegistry.getInstance().schedule(6, owner.checkRunnable, 3000L);
        }
    }
}
