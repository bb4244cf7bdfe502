/*
 * Callable that DbSaveAllTask passes to callTransaction; it saves each entity through the task's
 * controller and db.
 */
package com.yy.yyplaysdk;

import java.util.concurrent.Callable;

class SaveAllCallable implements Callable {

    final DbSaveAllTask owner;

    SaveAllCallable(DbSaveAllTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() throws Exception {
        return saveEntities();
    }

    public Void saveEntities() throws Exception {
        for (Object obj : owner.entities) {
            // Each element must be a Kvo.Binding; any other type throws ClassCastException out of
            // call.
            owner.controller.save(owner.db, (Kvo.Binding) obj);
        }
        return null;
    }
}
