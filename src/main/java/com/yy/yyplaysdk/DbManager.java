/*
 * Static holder of the ".db" DbRegistry and its "db" DirHandle; getDbProvider looks up the
 * registered DbProvider.
 */
package com.yy.yyplaysdk;

public class DbManager {

    public static DbRegistry dbFileStore = new DbRegistry(".db");

    public static DirHandle dbFolder = new DirHandle("db", dbFileStore);

    public static DbProvider getDbProvider(){
        return dbFileStore.get(DbProvider.class);
    }
}
