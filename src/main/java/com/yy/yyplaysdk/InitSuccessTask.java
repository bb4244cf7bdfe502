/*
 * Defers AppObject.checkGameUpdate onto CallbackRegistry slot 1 with the init info and the app
 * data saved by onInitSuccess.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.InitInfo;
import com.yy.yyplaysdk.serversdk.module.db.tables.JAppData;

class InitSuccessTask implements Runnable {
    final AppObject owner;
    final InitInfo info;
    final JAppData data;

    InitSuccessTask(AppObject owner, InitInfo info, JAppData data) {
        this.owner = owner;
        this.info = info;
        this.data = data;
    }

    @Override
    public void run() {
        owner.checkGameUpdate(info, data);
    }
}
