/*
 * Supplies the JDb that DbSchema.getDb returns, looked up through DbManager.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;

public interface DbProvider {

    JDb getDb();
}
