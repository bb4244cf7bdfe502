/*
 * Runnable that closes the given JDb on whichever thread runs it.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;

public class DbCloseTask implements Runnable{

    final JDb db;

    public DbCloseTask(JDb db) {
        this.db = db;
    }

    @Override
    public void run() {
         db.close();
    }
}
