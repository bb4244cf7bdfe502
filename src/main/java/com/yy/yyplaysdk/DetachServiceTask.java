/*
 * Queued by AppModule.handleEvent. It tears down the link and all cached apps only if the module
 * still holds this exact service, so a stale detach is ignored.
 */
package com.yy.yyplaysdk;

class DetachServiceTask implements Runnable {
    final AppModule owner;
    final RemoteService remoteService;

    DetachServiceTask(AppModule owner, RemoteService remoteService) {
        this.owner = owner;
        this.remoteService = remoteService;
    }

    @Override
    public void run() {
        if (owner.remoteService == remoteService) {
            owner.remoteService = null;
            owner.onServiceDestroyed();
        }
    }
}
