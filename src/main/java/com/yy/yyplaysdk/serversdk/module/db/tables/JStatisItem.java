/*
 * Maps one statistics report row to a database table through a shared JDbTableController, and
 * wraps its create, save, delete and query calls against DbSchema.getDb(). A row is identified by
 * the pair xgame and xts. key() joins that pair into one string, and the cache factory in
 * buildCache splits it back into a fresh object. queryStatis(long) acts as a forward cursor,
 * returning rows newer than a given xts in ascending order so a caller can resume where it
 * stopped.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController.QueryRowsParams;

import java.util.List;
import java.util.regex.Pattern;

public class JStatisItem extends Kvo.Binding {
    public static void create(JDb db) {
        TABLE_CONTROLLER.create(db);
    }

    public static void save(JStatisItem item) {
        TABLE_CONTROLLER.save(DbSchema.getDb(), item);
    }

    /**
     * Looks the row up by its two key parts first, then passes whatever info returns to
     * delete(JStatisItem).
     */
    public static void delete(String xgame, long xts) {
        JStatisItem item = info(xgame, xts);
        delete(item);
    }

    public static void delete(JStatisItem item) {
        TABLE_CONTROLLER.delete(DbSchema.getDb(), item);
    }

    public static JStatisItem info(String xgame, long xts) {
        return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), xgame, xts);
    }

    /**
     * Returns at most the 100 rows with the largest xts, newest first.
     */
    public static List<JStatisItem> queryStatis() {
        QueryRowsParams params = QueryRowsParams
                .create(100, QueryRowsParams.QueryOrder.Desc, JStatisItem.Kvo_xts);
        List<JStatisItem> items = TABLE_CONTROLLER.queryRows(DbSchema.getDb(), params);
        return items ;
    }

    /**
     * Selects rows whose xts is strictly greater than the argument, ascending, at most 1000.
     * Passing a batch's last xts as the next argument gives the following batch without repeats:
     * after a batch ending at 105, the next call with 105 returns only rows above 105.
     */
    public static List<JStatisItem> queryStatis(long xts) {
        QueryRowsParams params = new QueryRowsParams();
        params.whereColumns = new String[]{JStatisItem.Kvo_xts};
        params.whereOperators = new String[]{">"};
        params.whereValues = new String[]{String.valueOf(xts)};
        params.limit = 1000;
        params.orders = new QueryRowsParams.QueryOrder[]{QueryRowsParams.QueryOrder.Asc};
        params.orderColumns = new String[]{JStatisItem.Kvo_xts};
        List<JStatisItem> items = TABLE_CONTROLLER.queryRows(DbSchema.getDb(), params);
        return items;
    }

    public static final JDbTableController<JStatisItem> TABLE_CONTROLLER = new JDbTableController<JStatisItem>(JStatisItem.class, 3) {
        @Override
        public Object key(Object... keyParts) {
            // A single part is returned unchanged as the key. Otherwise the first two parts are
            // joined with a pipe, so key("g", 42L) gives "g|42", and any further parts are
            // ignored.
            if (keyParts.length == 1) {
                return keyParts[0];
            } else {
                return keyParts[0].toString() + "|" + keyParts[1].toString();
            }
        }

        @Override
        public void fromProto(JDb db, JStatisItem elem, Object proto) {
        }
    };

    public static CacheManager buildCache() {
        return CacheManager.create(JStatisItem.class.getName(), new CacheManager.CacheFactory() {
            @Override
            public Object newObject(Object key) {
                String str = (String) key;
                // Inverse of key(). The pipe is a regex alternation operator, so it is quoted
                // before splitting; "g|42" yields xgame "g" and xts 42.
                String[] splited = str.split(Pattern.quote("|"));
                JStatisItem elem = new JStatisItem();
                elem.xgame = splited[0];
                elem.xts = Long.valueOf(splited[1]);
                return elem;
            }

            @Override
            public void refreshValues(Object obj, Object protoObj) {
            }

            @Override
            public void cacheKWB() {
            }
        });
    }

    /**
     * xgame and xts hold the row's two key parts, the same pair that info() and key() take.
     */
    @KvoAnnotation(offset = 2, key = JStatisItem.Kvo_xgame, index = 0)
    public String xgame;

    @KvoAnnotation(offset = 2, key = JStatisItem.Kvo_xts, index = 1)
    public long xts;

    @KvoAnnotation(key = JStatisItem.Kvo_xuid, index = 2)
    public long xuid;

    @KvoAnnotation(key = JStatisItem.Kvo_xkey, index = 3)
    public String xkey;

    @KvoAnnotation(key = JStatisItem.Kvo_xcookie, index = 5)
    public String xcookie;

    @KvoAnnotation(key = JStatisItem.Kvo_xreport, index = 4)
    public String xreport;

    @KvoAnnotation(key = JStatisItem.Kvo_xchannel, index = 6)
    public String xchannel;

    @KvoAnnotation(key = JStatisItem.Kvo_encrypt, index = 7)
    public int encrypt;

    @KvoAnnotation(key = JStatisItem.Kvo_appid, index = 8)
    public String appid;

    /**
     * Column names used by the annotations above and by the where and order clauses in the
     * queries.
     */
    public static final String Kvo_xgame = "xgame";
    public static final String Kvo_xts = "xts";
    public static final String Kvo_xuid = "xuid";
    public static final String Kvo_xkey = "xkey";
    public static final String Kvo_xcookie = "xcookie";
    public static final String Kvo_xreport = "xreport";
    public static final String Kvo_xchannel = "xchannel";
    public static final String Kvo_appid = "appid";
    public static final String Kvo_encrypt = "encrypt";
}
