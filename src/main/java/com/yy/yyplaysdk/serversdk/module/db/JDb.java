package com.yy.yyplaysdk.serversdk.module.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.yy.yyplaysdk.DbSchema;

import java.util.concurrent.Callable;

/**
 * One SQLite database file of the service.
 */
public class JDb {

    final SQLiteDatabase db;

    public JDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens the named database file in the app's database folder, creating it if needed.
     */
    public static JDb open(Context context, String name) {
        // MODE_PRIVATE: only this app can open the file.
        return new JDb(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void deleteAll(String table) {
        // A null where clause removes every row.
        db.delete(table, null, null);
    }

    public void delete(String table, String[] whereCols, Object[] whereArgs) {
        // whereArgs are bound in order to the clause built from whereCols, so the two arrays must
        // match in length and order.
        db.execSQL("DELETE FROM " + table + DbSchema.buildWhereClause(whereCols), whereArgs);
    }

    /**
     * Runs callable inside one transaction; it is committed only if callable returns normally.
     */
    public <V> V callTransaction(Callable<V> callable) {
        db.beginTransaction();
        try {
            V result = callable.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged, and checked ones are wrapped. Either way
            // endTransaction runs without setTransactionSuccessful, so the work is rolled back.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    public void save(String sql, Object[] values) {
        db.execSQL(sql, values);
    }

    public Cursor rawSelect(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }
}
