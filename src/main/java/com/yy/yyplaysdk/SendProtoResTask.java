/*
 * Sends a protocol message to one app through the module's remote service, running on id 6.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

class SendProtoResTask implements Runnable {
    final AppModule owner;
    final AppObject app;
    final LocalProto proto;

    SendProtoResTask(AppModule owner, AppObject app, LocalProto proto) {
        this.owner = owner;
        this.app = app;
        this.proto = proto;
    }

    @Override
    public void run() {
        // Without an attached service the message is only logged and dropped, with no retry. app
        // is null if the id was not cached.
        if (owner.remoteService != null)
            owner.remoteService.sendMessage(app, ProtoUtil2.toMessage(proto));
        else
            Logger.error(RemoteService.logTag, "sendProtoRes null mRemoteService");
    }
}
