/*
 * Scheduled 3000 ms after a failed init request. It repeats the request for the same app with the
 * retry count raised by one.
 */
package com.yy.yyplaysdk;

class InitRetryTask implements Runnable {
    final InitSdkCallback callback;
    InitRetryTask(InitSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppModule owner = callback.owner;
        owner.notifyCode(callback.appId, callback.retryCount + 1);
    }
}
