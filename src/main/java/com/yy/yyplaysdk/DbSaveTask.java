/*
 * Runnable that executes the controller's savesql statement on the JDb with the given values. The
 * values are passed unchanged, so their order must match what savesql expects.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

public class DbSaveTask implements Runnable{

    final Object[] values;

    final JDb db;

    final JDbTableController controller;

    public DbSaveTask(JDbTableController controller, JDb db, Object[] values) {
        this.controller = controller;
        this.db = db;
        this.values = values;
    }

    @Override
    public void run() {
        db.save(controller.savesql, values);
    }
}
