/*
 * Holds one app's settings as a Kvo-bound row whose static helpers pass every create, save, delete
 * and lookup to TABLE_CONTROLLER, using the database from DbSchema.getDb() for all but create.
 * fromProto copies the non-null fields of a LocalAppData into a row through setValue. buildCache
 * creates blank rows whose appId is the cache key. The class also keeps two process-wide report
 * intervals, loaded from KeyProvider when the class loads and pushed to the stats reporter
 * whenever either setter accepts a new value.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import android.content.pm.ActivityInfo;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.KeyProvider;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.StatisHolder;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;
import com.yy.yyplaysdk.serversdk.protocol.LocalAppData;

public class JAppData extends Kvo.Binding {
    /**
     * Each Kvo_ string is both the key in a field's KvoAnnotation and the name passed to setValue
     * in fromProto, so renaming one without the other leaves the two out of step.
     */
    public static final String Kvo_appId                   = "appId";
    public static final String Kvo_appKey                  = "appKey";
    public static final String Kvo_packageName             = "packageName";
    public static final String Kvo_channel                 = "channel";
    public static final String Kvo_versionCode             = "versionCode"; // number
    public static final String Kvo_versionName             = "versionName";
    public static final String Kvo_orientation             = "orientation";
    public static final String Kvo_loginItem               = "loginItem";
    public static final String Kvo_serverId                = "serverId";
    public static final String Kvo_role                    = "role";
    public static final String Kvo_level                   = "level";
    public static final String Kvo_heartBeatInterval       = "heartBeatInterval";
    public static final String Kvo_fullscreen              = "fullscreen";
    public static final String Kvo_floatViewPosX           = "floatViewPosX";
    public static final String Kvo_floatViewPosY           = "floatViewPosY";
    public static final String Kvo_payConfirmThresholdValue           = "payConfirmThresholdValue";
    public static final String Kvo_proxyVer                = "proxyVer";
    public static final String Kvo_proxyVersionName        = "proxyVersionName";


    private static final String KEY_REPORT_INTERVAL = "__key_report_interval";
    private static final String KEY_REPORT_SYNC_INTERVAL = "__key_report_sync_interval";
    /**
     * Read once at class load, defaulting to "30" when KeyProvider has nothing stored;
     * Long.valueOf throws if the stored text is not a number. The setters below write back only
     * values they have accepted.
     */
    public static long reportInterval = Long.valueOf(KeyProvider.get(KEY_REPORT_INTERVAL, "30"));
    public static long reportSyncFileInterval = Long.valueOf(KeyProvider.get(KEY_REPORT_SYNC_INTERVAL, "30"));


    /**
     * The cache key is a single appId string, which matches key() with one part returning that
     * part unchanged; newObject builds a blank row carrying only that appId, and the other two
     * callbacks do nothing.
     */
    public static CacheManager buildCache() {
        return CacheManager.create(JAppData.class.getName(),
                new CacheManager.CacheFactory() {
                    @Override
                    public void cacheKWB() {
                    }

                    @Override
                    public void refreshValues(Object factory, Object object) {
                    }

                    @Override
                    public Object newObject(Object key) {
                        JAppData object = new JAppData();
                        object.appId = (String)key;
                        return object;
                    }
                });
    }

    public static void setReportInterval(Long interval){
        // A null or non-positive value, such as 0 or -5, is dropped with no change to storage,
        // field or reporter.
        if(interval == null || interval < 1){
            return;
        }
        // Persisting before updating the field means the value outlives this process; the reporter
        // then gets both intervals, with the sync interval resent unchanged.
        KeyProvider.put(KEY_REPORT_INTERVAL, String.valueOf(interval));
        reportInterval = interval;
        //update stats reporting interval
        StatisHolder.getStatisReporter().setReportInterval(reportInterval, reportSyncFileInterval);
    }

    public static void setReportSyncFileInterval(Long interval){
        // Same guard and order as setReportInterval, so a call with 0 leaves the sync interval as
        // it was; the reporter again receives both values together.
        if(interval == null || interval < 1){
            return;
        }
        KeyProvider.put(KEY_REPORT_SYNC_INTERVAL, String.valueOf(interval));
        reportSyncFileInterval = interval;
        //update stats reporting interval
        StatisHolder.getStatisReporter().setReportInterval(reportInterval, reportSyncFileInterval);
    }

    public static final JDbTableController<JAppData> TABLE_CONTROLLER
            = new JDbTableController<JAppData>(JAppData.class, 1) {

        @Override
        public void fromProto(JDb db, JAppData row, Object protoData) {
            // protoData must be a LocalAppData; any other type throws ClassCastException here.
            LocalAppData data = (LocalAppData) protoData;

            // Each field is written only when non-null, so a partial LocalAppData updates just
            // what it carries and leaves the rest of the row as stored; appId, loginItem,
            // heartBeatInterval, the float view positions and the pay threshold are never set
            // here.
            if (data.appKey != null) {
                row.setValue(Kvo_appKey, data.appKey);
            }

            if (data.packageName != null) {
                row.setValue(Kvo_packageName, data.packageName);
            }

            if (data.channel != null) {
                row.setValue(Kvo_channel, data.channel);
            }

            if (data.versionName != null) {
                row.setValue(Kvo_versionName, data.versionName);
            }

            if (data.versionCode != null) {
                row.setValue(Kvo_versionCode, data.versionCode);
            }

            if (data.orientation != null) {
                row.setValue(Kvo_orientation, data.orientation);
            }

            if (data.serverId != null) {
                row.setValue(Kvo_serverId, data.serverId);
            }

            if (data.role != null) {
                row.setValue(Kvo_role, data.role);
            }

            if (data.level != null) {
                row.setValue(Kvo_level, data.level);
            }

            if (data.fullscreen != null) {
                row.setValue(Kvo_fullscreen, data.fullscreen);
            }

            if (data.proxyVer != null) {
                row.setValue(Kvo_proxyVer, data.proxyVer);
            }
            if (data.proxyVersionName != null) {
                row.setValue(Kvo_proxyVersionName, data.proxyVersionName);
            }
        }

        @Override
        public Object key(Object... parts) {
            // One part is the key itself, as with an appId; two parts are joined with a bar, so 7
            // and "x" give "7|x". Any parts past the second are ignored.
            return parts.length == 1 ? parts[0] : parts[0].toString() + "|" + parts[1].toString();
        }
    };

    public static void create(JDb db) {
        TABLE_CONTROLLER.create(db);
    }

    public static void save(JAppData row) {
        TABLE_CONTROLLER.save(DbSchema.getDb(), row);
    }

    /**
     * Looks the row up by appId first and passes whatever info returns to the row-based delete.
     */
    public static void delete(String appId) {
        JAppData row = info(appId);
        delete(row);
    }

    public static void delete(JAppData row) {
        TABLE_CONTROLLER.delete(DbSchema.getDb(), row);
    }

    public static JAppData info(String appId) {
        return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), appId);
    }

    public static JAppData info(LocalAppData data) {
        return TABLE_CONTROLLER.queryTarget(DbSchema.getDb(), data, data.appId);
    }

    /**
     * appId is the only field here with offset = 2, the same marking the key fields carry in the
     * sibling tables.
     */
    @KvoAnnotation(key = Kvo_appId,             index = 0, offset = 2)
    public String appId;
    @KvoAnnotation(key = Kvo_appKey,            index = 1)
    public String appKey;

    @KvoAnnotation(key = Kvo_packageName,       index = 2)
    public String packageName;
    @KvoAnnotation(key = Kvo_channel,            index = 3)
    public String channel;

    @KvoAnnotation(key = Kvo_versionCode,       index = 4)
    public int versionCode;
    @KvoAnnotation(key = Kvo_versionName,       index = 5)
    public String versionName;

    @KvoAnnotation(key = Kvo_orientation,       index = 6)
    public int orientation;
    // Reverse orientations are folded into portrait (1) or landscape (0)
    public int getGameOrientation() {
        // Android defines LANDSCAPE as 0, PORTRAIT as 1, REVERSE_LANDSCAPE as 8 and
        // REVERSE_PORTRAIT as 9, so 9 becomes 1 and 8 becomes 0, while any other value, such as 4
        // for sensor, is returned unchanged.
        int orientation = this.orientation;
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
            return 1;
        }else if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            return 0;
        }

        return orientation;
    }

    @KvoAnnotation(key = Kvo_loginItem,          offset = 1)
    public JLoginHistoryItem loginItem;

    @KvoAnnotation(key = Kvo_serverId,          index = 8)
    public String serverId;
    @KvoAnnotation(key = Kvo_role,              index = 9)
    public String role;
    @KvoAnnotation(key = Kvo_level,              index = 10)
    public String level;
    /**
     * Indexes do not follow declaration order: heartBeatInterval takes 7 after 8 to 10, and
     * proxyVer takes 12 after 13 and 14, so a field's position does not give its index; 0 to 14
     * are each used once.
     */
    @KvoAnnotation(key = Kvo_heartBeatInterval, index = 7)
    public long heartBeatInterval;
    @KvoAnnotation(key = Kvo_fullscreen,        index = 11)
    public int fullscreen;

    /**
     * Each new instance, including rows made by buildCache, starts at Integer.MAX_VALUE until a
     * stored or assigned value replaces it.
     */
    @KvoAnnotation(key = Kvo_floatViewPosX, index = 13)
    public int floatViewPosX = Integer.MAX_VALUE;
    @KvoAnnotation(key = Kvo_floatViewPosY, index = 14)
    public int floatViewPosY = Integer.MAX_VALUE;

    @KvoAnnotation(key = Kvo_payConfirmThresholdValue, offset = 1)
    public int payConfirmThresholdValue = 500;

    @KvoAnnotation(key = Kvo_proxyVer,          index = 12)
    public int proxyVer;

    @KvoAnnotation(key = Kvo_proxyVersionName,          offset = 1)
    public String proxyVersionName = "";

    @Override
    public String toString() {
        // Only appId is skipped when null; the other four are appended as they are, so a missing
        // packageName prints as "null".
        StringBuilder sb = new StringBuilder(1024);
        if (appId != null) {
            sb.append(" (appId): ").append(appId);
        }

        sb.append(" (packageName): ").append(packageName);
        sb.append(" (channel): ").append(channel);
        sb.append(" (versionCode): ").append(versionCode);
        sb.append(" (orientation) ").append(orientation);

        return sb.toString();
    }
}
