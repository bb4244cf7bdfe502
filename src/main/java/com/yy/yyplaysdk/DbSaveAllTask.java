/*
 * Runnable that saves a collection of Kvo.Binding entities by passing a SaveAllCallable to
 * db.callTransaction. The callable reads this task's controller, db and entities fields.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

import java.util.Collection;

public class DbSaveAllTask implements Runnable{

    final Collection entities;

    final JDbTableController controller;

    final JDb db;

    public DbSaveAllTask(JDbTableController controller, JDb db, Collection entities) {
        this.controller = controller;
        this.db = db;
        this.entities = entities;
    }

    @Override
    public void run() {
        db.callTransaction(new SaveAllCallable(this));
    }
}
