/*
 * Calls checkForeground on the given PlaySdk each time it runs.
 */
package com.yy.yyplaysdk;

class ReloadRunnable implements Runnable {

    final PlaySdk host;

    ReloadRunnable(PlaySdk host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.checkForeground();
    }

}
