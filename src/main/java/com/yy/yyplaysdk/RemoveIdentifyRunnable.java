/*
 * Removes one identify code from ActivityNavigator.pendingIds while holding
 * ActivityNavigator.lock, the monitor every other access to that list uses.
 */
package com.yy.yyplaysdk;

final class RemoveIdentifyRunnable implements Runnable {

    final String identifyCode;

    RemoveIdentifyRunnable(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    @Override
    public void run() {
        synchronized (ActivityNavigator.lock) {
            ActivityNavigator.pendingIds.remove(identifyCode);
        }
    }
}
