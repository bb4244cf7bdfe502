/*
 * Builds a reflective mapping of one row class once, in the constructor: the column fields, their
 * KvoAnnotation key names, the key columns and the insert statement savesql. create turns that
 * mapping into the table DDL. save and delete run the Db*Task classes and update the identity
 * cache, while saveRows hands its list to DbSaveAllTask without touching the cache here. queryRow
 * and queryRows read through the same cache, so every lookup of a key returns one shared object.
 * Subclasses supply key(), which turns key values into a cache key, and fromProto. The cache
 * itself is fetched lazily on first use.
 */
package com.yy.yyplaysdk.serversdk.module.db;

import android.database.Cursor;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbDeleteTask;
import com.yy.yyplaysdk.DbSaveAllTask;
import com.yy.yyplaysdk.DbSaveTask;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Maps one J* row class to its table. The table is the class name without its first letter; the
 * columns are the fields marked with KvoAnnotation, in index (else mode) order, except offset 1
 * (not stored); offset 2 marks the primary key columns, in the order key() takes its parts.
 * Rows are kept in the class's identity cache (its buildCache()), so the same key always gives
 * the same row object.
 */
public abstract class JDbTableController<T extends Kvo.Binding> {

    public final String table;

    public final String savesql;

    final Class<T> rowClass;

    final Field[] columns;

    final String[] columnNames;

    final Field[] keyColumns;

    final String[] keyNames;

    private CacheManager cache;

    public JDbTableController(Class<T> rowClass, int tableId) {
        this.rowClass = rowClass;
        // The first character is dropped: a row class JPayOrder maps to the table PayOrder.
        this.table = rowClass.getSimpleName().substring(1);

        List<Field> cols = new ArrayList<Field>();
        // getDeclaredFields covers only fields declared in rowClass itself, not inherited ones.
        // setAccessible lets private fields be read and written later in save, read and keyValues.
        for (Field f : rowClass.getDeclaredFields()) {
            KvoAnnotation a = f.getAnnotation(KvoAnnotation.class);
            if (a != null && a.offset() != 1) {
                f.setAccessible(true);
                cols.add(f);
            }
        }
        // Sorted by index when it is 0 or more, else by mode. For example, a field with index 2
        // sorts after one with index -1 and mode 1. Collections.sort is stable, so ties keep the
        // order getDeclaredFields returned.
        Collections.sort(cols, new Comparator<Field>() {
            @Override
            public int compare(Field f1, Field f2) {
                return order(f1) - order(f2);
            }
        });
        List<Field> keys = new ArrayList<Field>();
        // Key columns keep the sorted column order, and that is the order in which keyValues hands
        // their values to key().
        for (Field f : cols) {
            if (f.getAnnotation(KvoAnnotation.class).offset() == 2) {
                keys.add(f);
            }
        }
        columns = cols.toArray(new Field[cols.size()]);
        columnNames = names(columns);
        keyColumns = keys.toArray(new Field[keys.size()]);
        keyNames = names(keyColumns);
        // savesql lists every column in sorted order. save fills its values array in the same
        // order, so the placeholders and values line up.
        savesql = DbSchema.buildInsertSql(table, columnNames);
    }

    private static int order(Field f) {
        KvoAnnotation a = f.getAnnotation(KvoAnnotation.class);
        return a.index() >= 0 ? a.index() : a.mode();
    }

    private static String[] names(Field[] fields) {
        String[] names = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            names[i] = fields[i].getAnnotation(KvoAnnotation.class).key();
        }
        return names;
    }

    /**
     * The cache key of a row from its key parts.
     */
    public abstract Object key(Object... parts);

    /**
     * Copies what the proto carries into row.
     */
    public abstract void fromProto(JDb db, T row, Object proto);

    public void create(JDb db) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sb.append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sb.append(columnNames[i]).append(' ').append(sqlType(columns[i].getType())).append(", ");
        }
        // Needs at least one offset-2 field; with none, keyNames[0] throws
        // ArrayIndexOutOfBoundsException. Two fields, a String key id and an int count, give
        // "CREATE TABLE IF NOT EXISTS T (id TEXT, count INTEGER, PRIMARY KEY (id))".
        sb.append("PRIMARY KEY (").append(keyNames[0]);
        for (int i = 1; i < keyNames.length; i++) {
            sb.append(", ").append(keyNames[i]);
        }
        sb.append("))");
        db.execSQL(sb.toString());
    }

    /**
     * Anything that is not text or floating point, booleans included, is stored as INTEGER; read
     * turns a non-zero integer back into true.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    public void save(JDb db, T row) {
        Object[] values = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = get(columns[i], row);
        }
        // The task runs at once on the calling thread, not queued.
        new DbSaveTask(this, db, values).run();
        // The cache is updated after the write. The saved object becomes the cached row for its
        // key and replaces any other object held there.
        cache().put(rowKey(row), row);
    }

    public void saveRows(JDb db, List<T> rows) {
        new DbSaveAllTask(this, db, rows).run();
    }

    public void delete(JDb db, T row) {
        // Rows are deleted by their key columns only; the cached object for that key is dropped
        // after the delete.
        new DbDeleteTask(this, keyNames, keyValues(row), db).run();
        cache().remove(rowKey(row));
    }

    /**
     * Get-or-create: the cached row for the key, else a new row built from the key and filled
     * from the table if it is stored there. Never null.
     */
    public T queryRow(JDb db, Object... keyParts) {
        Object key = key(keyParts);
        CacheManager cache = cache();
        // Lookup and creation happen under the cache lock, so two threads asking for the same key
        // get the same object.
        synchronized (cache) {
            T row = rowClass.cast(cache.get(key));
            if (row == null) {
                // The factory builds the row from the key, so its key fields are already set and
                // keyValues can read them back for the WHERE arguments.
                row = rowClass.cast(cache.factory.newObject(key));
                Object[] values = keyValues(row);
                String[] args = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    // String.valueOf turns a key value 5 into "5"; a null key part becomes the
                    // text "null".
                    args[i] = String.valueOf(values[i]);
                }
                Cursor c = db.rawSelect("SELECT * FROM " + table + DbSchema.buildWhereClause(keyNames), args);
                try {
                    // Only the first matching row is read. With no match the row keeps what the
                    // factory gave it.
                    if (c.moveToFirst()) {
                        read(c, row);
                    }
                } finally {
                    c.close();
                }
                // Cached even when the table has no such row, so later lookups return this same
                // fresh object.
                cache.put(key, row);
            }
            return row;
        }
    }

    /**
     * queryRow, then the proto's values merged into the row.
     */
    public T queryTarget(JDb db, Object proto, Object... keyParts) {
        T row = queryRow(db, keyParts);
        // fromProto changes the shared cached row, which every other holder of that key sees.
        fromProto(db, row, proto);
        return row;
    }

    public List<T> queryRows(JDb db, String[] cols, String[] vals) {
        QueryRowsParams params = new QueryRowsParams();
        params.whereColumns = cols;
        params.whereValues = vals;
        return queryRows(db, params);
    }

    public List<T> queryRows(JDb db, QueryRowsParams params) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        String[] args = null;
        // One "?" placeholder per column, so whereValues needs one entry per column, and
        // whereOperators, if set, one per column too.
        if (params.whereColumns != null && params.whereColumns.length > 0) {
            sql.append(" WHERE ");
            for (int i = 0; i < params.whereColumns.length; i++) {
                if (i > 0) {
                    sql.append(" AND ");
                }
                // whereColumns {"uid","time"} with whereOperators {"=",">"} gives "uid = ? AND
                // time > ?".
                String op = params.whereOperators != null ? params.whereOperators[i] : "=";
                sql.append(params.whereColumns[i]).append(' ').append(op).append(" ?");
            }
            args = params.whereValues;
        }
        if (params.orders != null && params.orders.length > 0) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < params.orders.length; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                // Without a column the rows go in the order they were saved.
                String col = params.orderColumns != null && i < params.orderColumns.length
                        && params.orderColumns[i] != null ? params.orderColumns[i] : "rowid";
                sql.append(col).append(params.orders[i] == QueryRowsParams.QueryOrder.Desc ? " DESC" : " ASC");
            }
        }
        // A limit of 0 or below adds no LIMIT, so every matching row is returned.
        if (params.limit > 0) {
            sql.append(" LIMIT ").append(params.limit);
        }

        List<T> rows = new ArrayList<T>();
        CacheManager cache = cache();
        // args stays null when there is no filter, which rawQuery takes as no arguments.
        Cursor c = db.rawSelect(sql.toString(), args);
        try {
            while (c.moveToNext()) {
                // Needs an accessible no-argument constructor; a failure is rethrown as
                // RuntimeException.
                T row = rowClass.newInstance();
                read(c, row);
                // A row already in the cache wins. The freshly read object is dropped, and the
                // cached one goes into the result with whatever in-memory values it holds.
                synchronized (cache) {
                    Object key = rowKey(row);
                    T cached = rowClass.cast(cache.get(key));
                    if (cached == null) {
                        cache.put(key, row);
                    } else {
                        row = cached;
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * The row class's own identity cache, from its static buildCache().
     */
    private synchronized CacheManager cache() {
        // Fetched once per controller; the method is synchronized so two threads cannot both call
        // buildCache.
        if (cache == null) {
            try {
                // rowClass must have a public static buildCache() returning a CacheManager; any
                // failure, a missing method included, becomes a RuntimeException.
                cache = (CacheManager) rowClass.getMethod("buildCache").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cache;
    }

    private Object rowKey(T row) {
        return key(keyValues(row));
    }

    private Object[] keyValues(T row) {
        Object[] values = new Object[keyColumns.length];
        for (int i = 0; i < keyColumns.length; i++) {
            values[i] = get(keyColumns[i], row);
        }
        return values;
    }

    private static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void read(Cursor c, T row) {
        for (int i = 0; i < columns.length; i++) {
            int idx = c.getColumnIndex(columnNames[i]);
            // A column missing from the cursor or NULL in it is skipped, so the field keeps its
            // current value.
            if (idx < 0 || c.isNull(idx)) {
                continue;
            }
            Class<?> type = columns[i].getType();
            Object value;
            if (type == String.class) {
                value = c.getString(idx);
            } else if (type == long.class || type == Long.class) {
                value = c.getLong(idx);
            } else if (type == int.class || type == Integer.class) {
                value = c.getInt(idx);
            } else if (type == boolean.class || type == Boolean.class) {
                // Booleans are stored as integers; any non-zero value reads as true.
                value = c.getInt(idx) != 0;
            } else if (type == float.class || type == Float.class) {
                value = c.getFloat(idx);
            } else {
                // Every other type is read as a double.
                value = c.getDouble(idx);
            }
            try {
                // Reflection unboxes the value into primitive fields.
                columns[i].set(row, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Filter, order and limit of queryRows. whereOperators defaults to "=" for every column; an
     * order without a column sorts by save order.
     */
    public static class QueryRowsParams {

        public enum QueryOrder {
            Asc, Desc
        }

        public String[] whereColumns;

        public String[] whereOperators;

        public String[] whereValues;

        public String[] orderColumns;

        public QueryOrder[] orders;

        /**
         * 0 means no limit.
         */
        public int limit;

        /**
         * Builds a single-order query with no filter. create(10, Desc, null) orders by rowid and
         * gives "ORDER BY rowid DESC LIMIT 10", the ten rows saved last, newest first.
         */
        public static QueryRowsParams create(int limit, QueryOrder order, String orderColumn) {
            QueryRowsParams params = new QueryRowsParams();
            params.limit = limit;
            params.orders = new QueryOrder[]{order};
            params.orderColumns = new String[]{orderColumn};
            return params;
        }
    }
}
