/*
 * Queued by AppModule.handleMessage, and stores the given RemoteService as the module's link when
 * it runs on id 6.
 */
package com.yy.yyplaysdk;

class AttachServiceTask implements Runnable {
    final AppModule owner;
    final RemoteService remoteService;

    AttachServiceTask(AppModule owner, RemoteService remoteService) {
        this.owner = owner;
        this.remoteService = remoteService;
    }

    @Override
    public void run() {
        owner.remoteService = remoteService;
    }
}
