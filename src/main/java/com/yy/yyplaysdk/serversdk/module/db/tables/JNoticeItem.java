/*
 * Stores notices as Kvo-bound rows keyed by id and appId joined with a bar, with key() building
 * that form and buildCache splitting it back. queryAllNotice lists one app's notices with the
 * latest start time first, and getBrowserContent packs a text notice's content and title into one
 * string. fromProto does nothing, so rows are never filled from protocol data.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

import java.util.List;
import java.util.regex.Pattern;

public class JNoticeItem extends Kvo.Binding {
    public static final String Kvo_id             = "id";
    public static final String Kvo_appId          = "appId";
    public static final String Kvo_title          = "title";
    public static final String Kvo_content        = "content";
    public static final String Kvo_showType       = "showType";
    public static final String Kvo_gameId         = "gameId";
    public static final String Kvo_channelId      = "channelId";
    public static final String Kvo_startTime      = "startTime";
    public static final String Kvo_endTime        = "endTime";
    public static final String Kvo_noticeType     = "noticeType";
    public static final String Kvo_show           = "show";
    public static final String Kvo_lastShowTime   = "lastShowTime";//最后显示的时间
    public static final String Kvo_subTitle       = "subTitle";//副标题


    public static final JDbTableController<JNoticeItem> TABLE_CONTROLLER
            = new JDbTableController<JNoticeItem>(JNoticeItem.class, 5) {
        @Override
        public void fromProto(JDb db, JNoticeItem row, Object protoData) {

        }

        @Override
        public Object key(Object... parts) {
            // Id 42 and appId "a" give "42|a"; a single part is returned unchanged.
            return parts.length == 1 ? parts[0] : parts[0].toString() + "|" + parts[1].toString();
        }
    };

    public static CacheManager buildCache() {
        return CacheManager.create(JNoticeItem.class.getName(),
                new CacheManager.CacheFactory() {
                    @Override
                    public void cacheKWB() {
                    }

                    @Override
                    public void refreshValues(Object factory, Object object) {
                    }

                    @Override
                    public Object newObject(Object key) {
                        // The bar is quoted because split takes a regex; "42|a" yields id 42 and
                        // appId "a", while a key without a bar fails at split[1] and a non-numeric
                        // id makes Long.valueOf throw.
                        String[] split = ((String) key).split(Pattern.quote("|"));

                        JNoticeItem row = new JNoticeItem();
                        row.id = Long.valueOf(split[0]);
                        row.appId = split[1];
                        return row;
                    }
                });
    }

    public static void create(JDb db) {
        TABLE_CONTROLLER.create(db);
    }

    public static void save(JNoticeItem row) {
        TABLE_CONTROLLER.save(DbSchema.getDb(), row);
    }

    public static void delete(long id, String appId) {
        // Looks the row up by id and appId, then hands the result to the row-based delete.
        JNoticeItem row = info(id, appId);
        delete(row);
    }

    public static void delete(JNoticeItem row) {
        TABLE_CONTROLLER.delete(DbSchema.getDb(), row);
    }

    public static JNoticeItem info(long id, String appId) {
        return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), id, appId);
    }

    public static List<JNoticeItem> queryAllNotice(String appId) {
        // The where and order arrays are parallel, one entry each: rows whose appId equals the
        // argument, sorted by startTime descending.
        JDbTableController.QueryRowsParams params = new JDbTableController.QueryRowsParams();
        params.whereColumns = new String[]{Kvo_appId};
        params.whereValues = new String[]{appId};
        params.orderColumns = new String[]{Kvo_startTime};
        params.orders = new JDbTableController.QueryRowsParams.QueryOrder[]{JDbTableController.QueryRowsParams.QueryOrder.Desc};
        return TABLE_CONTROLLER.queryRows(DbSchema.getDb(), params);
    }


    /**
     * id and appId carry offset = 2 and are the two parts of the key.
     */
    @KvoAnnotation(key = Kvo_id, index = 0, offset = 2)
    public long id;
    @KvoAnnotation(key = Kvo_appId, index = 1, offset = 2)
    public String appId;
    @KvoAnnotation(key = Kvo_title, index = 2)
    public String title;
    @KvoAnnotation(key = Kvo_content, index = 3)
    public String content;
    @KvoAnnotation(key = Kvo_showType, index = 4)
    public long showType;
    @KvoAnnotation(key = Kvo_gameId, index = 5)
    public String gameId;
    @KvoAnnotation(key = Kvo_channelId, index = 6)
    public String channelId;
    @KvoAnnotation(key = Kvo_startTime, index = 7)
    public long startTime;
    @KvoAnnotation(key = Kvo_endTime, index = 8)
    public long endTime;
    @KvoAnnotation(key = Kvo_noticeType, index = 9)
    public long noticeType;
    @KvoAnnotation(key = Kvo_show, index = 10)
    public int show;
    @KvoAnnotation(key = Kvo_lastShowTime, index = 11)
    public long lastShowTime;
    @KvoAnnotation(key = Kvo_subTitle, index = 12)
    public String subTitle;


    public boolean isText() {
        // Only noticeType 1 counts as text.
        return noticeType == 1L;
    }

    public String getBrowserContent() {
        return isText() ? "title://" + content + "#TXT#" + title : content;
    }
}
