/*
 * Stores one login record per user and game as a Kvo-bound row, keyed by uid and game joined with
 * a bar. key() builds that joined form and buildCache's newObject splits it back, so the two must
 * agree on separator and part order. convert and cloneRest fill a row from a login result or
 * another row and stamp ts with the current time, and queryLoginHistories reads rows back ordered
 * by ts descending. fromProto only logs, so rows are never filled from protocol data.
 */
package com.yy.yyplaysdk.serversdk.module.db.tables;

import com.yy.yyplaysdk.CacheManager;
import com.yy.yyplaysdk.DbSchema;
import com.yy.yyplaysdk.Kvo;
import com.yy.yyplaysdk.Logger;
import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.UnionUserInfo;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.db.JDb;
import com.yy.yyplaysdk.serversdk.module.db.JDbTableController;

import java.util.List;
import java.util.regex.Pattern;

public class JLoginHistoryItem extends Kvo.Binding {
    public static final int State_autologin = 0x00000000;
    public static final int State_logout    = 0x00000001;
    /**
     * Values compared with loginPlatform; isGuest relies on Self_Channel being 0.
     */
    public static final int PlatformState_Self_Channel = 0x0;
    public static final int PlatformState_UDB  = 102;
    public static final int PlatformState_WEIXIN  = 103;
    public static final int PlatformState_SINA  = 104;
    public static final int PlatformState_QQ  = 105;

    public static final String Kvo_game             = "game";
    public static final String Kvo_uid              = "uid";

    public static final String Kvo_ts              = "ts";
    public static final String Kvo_state            = "state";
    public static final String Kvo_cookie           = "cookie";
    public static final String Kvo_nick             = "nick";
    public static final String Kvo_sex              = "sex";
    public static final String Kvo_logo             = "logo";
    public static final String Kvo_accounttype      = "accounttype";
    public static final String Kvo_loginName        = "loginName";
    public static final String Kvo_loginType        = "loginType";
    public static final String Kvo_realnameState    = "realnameState";
    public static final String Kvo_account           = "account";
    public static final String Kvo_tuid  = "tuid";
    public static final String Kvo_mobile  = "mobile";
    public static final String Kvo_sid  = "sid";

    public static final String kvo_login_platform_state = "loginPlatform";


    public static final JDbTableController<JLoginHistoryItem> TABLE_CONTROLLER
            = new JDbTableController<JLoginHistoryItem>(JLoginHistoryItem.class, 2) {

        @Override
        public void fromProto(JDb db, JLoginHistoryItem row, Object protoData) {
            // Only logs: the row is left as it was whatever protoData holds.
            Logger.info(this, "JLoginHistoryItem fromProto");
        }

        @Override
        public Object key(Object... parts) {
            // Two parts give uid and game joined by a bar, so 123 and "g1" become "123|g1", the
            // form newObject below splits; a null game throws NullPointerException.
            return parts.length == 1 ? parts[0] : parts[0].toString() + "|" + parts[1].toString();
        }
    };

    public static CacheManager buildCache() {
        return CacheManager.create(JLoginHistoryItem.class.getName(),
                new CacheManager.CacheFactory() {
                    @Override
                    public void cacheKWB() {
                    }

                    @Override
                    public void refreshValues(Object factory, Object object) {
                    }

                    @Override
                    public Object newObject(Object key) {
                        // split takes a regex, so the bar is quoted; unquoted it would match the
                        // empty string and split between every character. A key with no bar fails
                        // at split[1], and a non-numeric first part makes Long.valueOf throw.
                        String[] split = ((String) key).split(Pattern.quote("|"));

                        JLoginHistoryItem row = new JLoginHistoryItem();
                        row.uid = Long.valueOf(split[0]);
                        row.game = split[1];
                        return row;
                    }
                });
    }

    public static void create(JDb db) {
        TABLE_CONTROLLER.create(db);
    }

    public static void save(JLoginHistoryItem row) {
        TABLE_CONTROLLER.save(DbSchema.getDb(), row);
    }

    public static void delete(long uid, String game) {
        // Looks the row up by uid and game, then hands the result to the row-based delete.
        JLoginHistoryItem row = info(uid, game);
        delete(row);
    }

    public static void delete(JLoginHistoryItem row) {
        TABLE_CONTROLLER.delete(DbSchema.getDb(), row);
    }

    public static JLoginHistoryItem info(long uid, String game) {
        return TABLE_CONTROLLER.queryRow(DbSchema.getDb(), uid, game);
    }

    public static JLoginHistoryItem info(String game, User user) {
        // Takes game first but keys by user.getUid() then game, the same order as info(uid, game);
        // user must not be null.
        return TABLE_CONTROLLER.queryTarget(DbSchema.getDb(), user, user.getUid(), game);
    }

    public static List<JLoginHistoryItem> queryLoginHistories() {
        // Passes 30, descending order and the ts column, so the most recently stamped rows come
        // first; convert and cloneRest set ts to now.
        JDbTableController.QueryRowsParams params = JDbTableController.QueryRowsParams.create(30,
                JDbTableController.QueryRowsParams.QueryOrder.Desc, Kvo_ts);

        return TABLE_CONTROLLER.queryRows(DbSchema.getDb(), params);
    }

    public static List<JLoginHistoryItem> queryRows(String[] creteriaCol, String[] cretiriaValues) {
        return TABLE_CONTROLLER.queryRows(DbSchema.getDb(), creteriaCol, cretiriaValues);
    }

    public static void saveRows(List<JLoginHistoryItem> rows) {
        TABLE_CONTROLLER.saveRows(DbSchema.getDb(), rows);
    }

    /**
     * uid and game both carry offset = 2 and are the two parts of the key built in key() and split
     * in buildCache.
     */
    @KvoAnnotation(key = Kvo_uid,               index = 0, offset = 2)
    public long uid;
    @KvoAnnotation(key = Kvo_game,              index = 1, offset = 2)
    public String game;
    @KvoAnnotation(key = Kvo_ts,                index = 2)
    public long ts;
    @KvoAnnotation(key = Kvo_cookie,            index = 3)
    public String cookie;
    @KvoAnnotation(key = Kvo_nick,          index = 4)
    public String nick;
    @KvoAnnotation(key = Kvo_sex,             index = 5)
    public int sex;
    @KvoAnnotation(key = Kvo_logo,            index = 6)
    public String logo;
    @KvoAnnotation(key = Kvo_accounttype,            index = 8)
    public int accounttype;


    @KvoAnnotation(key = Kvo_account,            index = 9)
    public String account;

    @KvoAnnotation(key = Kvo_loginName,          index = 10)
    public String loginName;
    @KvoAnnotation(key = Kvo_tuid,            index = 13)
    public String tuid;
    /**
     * state takes index 7 though declared after index 13; indexes 0 to 16 are each used once, so
     * position does not give the index.
     */
    @KvoAnnotation(key = Kvo_state,            index = 7)
    public int state;
    @KvoAnnotation(key = Kvo_loginType,            index = 11)
    public int loginType;
    @KvoAnnotation(key = Kvo_realnameState,            index = 12)
    public int realnameState;
    @KvoAnnotation(key = Kvo_mobile,            index = 14)
    public String mobile;
    @KvoAnnotation(key = Kvo_sid,            index = 15)
    public String sid;

    @KvoAnnotation(key = kvo_login_platform_state,            index = 16)
    public int loginPlatform;


    /**
     * Overwrites credential and profile fields, sets loginPlatform from the login result and ts to
     * now, and returns this for chaining; uid, game, account, loginType, state and mobile are left
     * as they were.
     */
    public JLoginHistoryItem convert(UnionUserInfo user) {
        this.cookie = user.getCredit();
        this.nick = user.getNickname();
        this.logo = user.getAvatar();
        this.sex = user.getGender();
        this.tuid = user.getTuid();
        this.sid = user.getSid();
        this.ts = System.currentTimeMillis();
        this.loginPlatform = user.getLoginPlatfrom();
        return this;
    }

    public boolean isGuest(){
        // A guest needs both conditions, loginPlatform 0 and an IMEI login type; a self-channel
        // row with any other type is not a guest.
        return loginPlatform == PlatformState_Self_Channel && loginType == LoginType.LoginType_IMEI.getValue();
    }

    /**
     * Unlike the UnionUserInfo version, this one also sets account to the nickname and leaves
     * loginPlatform untouched.
     */
    public JLoginHistoryItem convert(ThirdLoginInfo user) {
        this.cookie = user.getCredit();
        this.nick = user.getNickname();
        this.account = user.getNickname();
        this.logo = user.getPortrait();
        this.sex = user.getGender();
        this.tuid = user.getTuid();
        this.sid = user.getSid();
        this.ts = System.currentTimeMillis();
        return this;
    }

    /**
     * Copies profile and login-type fields from another row but keeps this row's uid, game,
     * cookie, sid, state and realnameState; ts becomes now rather than the source's ts.
     */
    public void cloneRest(JLoginHistoryItem user){
        this.nick = user.nick;
        this.sex = user.sex;
        this.logo = user.logo;
        this.accounttype = user.accounttype;
        this.account = user.account;
        this.loginName = user.loginName;
        this.loginType = user.loginType;
        this.tuid = user.tuid;
        this.mobile = user.mobile;
        this.ts = System.currentTimeMillis();
        this.loginPlatform = user.loginPlatform;
    }

    @Override
    public String toString() {
        // nick and cookie appear only when non-null; game, uid, state and loginPlatform are always
        // appended.
        StringBuilder sb = new StringBuilder(1024);
        if (nick != null) {
            sb.append(" (nick): ").append(nick);
        }

        sb.append(" (game): ").append(game);
        sb.append(" (uid): ").append(uid);
        sb.append(" (state): ").append(state);
        if (cookie != null) {
            sb.append(" (cookie): ").append(cookie);
        }

        sb.append("(loginPlatform):").append(loginPlatform);

        return sb.toString();
    }
}
