/*
 * Shared SQL helpers and database names. Provides a static table of placeholder groups, builders
 * for WHERE and INSERT OR REPLACE clauses, and getDb, which fetches the JDb through DbManager's
 * registered DbProvider.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.JDb;

/**
 *
 *  数据库表
 */
public class DbSchema{

    public static final int DB_VERSION = 1;

    public static String[] PLACEHOLDERS = null;

    static{
        // PLACEHOLDERS[i] holds a group of i markers for i from 1 to 62, e.g. [1] = "(?)" and [3]
        // = "(?,?,?)"; index 0 stays null.
        int count = 62;
        PLACEHOLDERS = new String[count+1];
        StringBuilder head = new StringBuilder();
        head.append("(?");

        for(int i=1; i<PLACEHOLDERS.length; i++){
            PLACEHOLDERS[i] = head.toString() + ")";
            head.append(",?");
        }
    }

    /**
     *  数据库名
     */
    public static String getDatacenterDbName(long loginUid){
        // The pieces passed to concat include DB_VERSION and loginUid, so each uid and schema
        // version gets its own file name.
        return StringUtil.concat("xgame_sdk_datacenter_v(",DB_VERSION,")",loginUid, ".db");
    }

    public static String getMoreDatacenterDbName(){
        return StringUtil.concat("xgame_sdk_more_datacenter_v(",DB_VERSION,")", ".db");
    }

    /**
     *  获取数据库
     */
    public static JDb getDb(){
        return DbManager.getDbProvider().getDb();
    }

    /**
     * Needs at least one key name; {"a","b"} gives " WHERE a=? AND b=?".
     */
    public static String buildWhereClause(String[] keyNames) {
        StringBuilder sb = new StringBuilder();
        sb.append(" WHERE ");
        sb.append(keyNames[0]);
        sb.append("=?");
        if (keyNames.length > 1) {
            for (int i = 1; i < keyNames.length; i++) {
                sb.append(" AND ");
                sb.append(keyNames[i]);
                sb.append("=?");
            }
        }
        return sb.toString();
    }

    /**
     *  insert into 语句生成
     */
    public static String buildInsertSql(String tableName, String[] keyNames) {
        // Keys {"a","b"} on table t give "INSERT OR REPLACE INTO t (a,b) VALUES (?,?)". Only 1 to
        // 62 keys work, since keyNames[0] and PLACEHOLDERS[keyNames.length] must both exist.
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT OR REPLACE INTO ");
        sb.append(tableName);
        sb.append(" (" + keyNames[0]);
        for(int i=1; i<keyNames.length; i++) {
            sb.append("," + keyNames[i]);
        }

        sb.append(")" );
        sb.append(" VALUES ");
        sb.append(PLACEHOLDERS[keyNames.length]);

        return sb.toString();
    }

}
