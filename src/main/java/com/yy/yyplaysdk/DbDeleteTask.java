/*
 * Runnable that deletes rows from the controller's table in the given JDb, either filtered by the
 * column and value arrays or all at once.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

public class DbDeleteTask implements Runnable{

    final String[] whereColumns;

    final Object[] whereArgs;

    final JDbTableController controller;

    final JDb db;

    public DbDeleteTask(JDbTableController controller, String[] whereColumns, Object[] whereArgs, JDb db) {
        this.controller = controller;
        this.whereColumns = whereColumns;
        this.whereArgs = whereArgs;
        this.db = db;
    }

    @Override
    public void run() {
        // If either array is empty by CollectionUtil.isEmpty, every row of the table is deleted
        // rather than none.
        if(CollectionUtil.isEmpty(whereColumns) || CollectionUtil.isEmpty(whereArgs)) {
            db.deleteAll(controller.table);
        }else{
            db.delete(controller.table, whereColumns, whereArgs);
        }
    }
}
