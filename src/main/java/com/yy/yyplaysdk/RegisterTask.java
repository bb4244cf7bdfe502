/*
 * Posted on id 2 after the register reply is dispatched. It runs AppModule.handleRegister with the
 * app and the original request.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

class RegisterTask implements Runnable {
    final AppModule owner;
    final AppObject app;
    final LocalProto proto;

    RegisterTask(AppModule owner, AppObject app, LocalProto proto) {
        this.owner = owner;
        this.app = app;
        this.proto = proto;
    }

    @Override
    public void run() {
        owner.handleRegister(app, proto);
    }
}
