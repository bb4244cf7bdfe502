/*
 * Reads saved login history rows from the local database into JLoginHistoryItem objects, ordered
 * by ts descending. Both queries filter on a fixed loginPlatform value, and one also filters on
 * game. The table name is the item class's simple name without its first character. Rows go into
 * the shared cachedHistory list and callers receive a copy; a null cursor yields null rather than
 * an empty list.
 */
package com.yy.yyplaysdk;

import android.database.Cursor;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryQuery
{
    /**
     * Both queries clear and refill this one list and return a copy of it, so a list returned
     * earlier does not change on the next query.
     */
    private static List<JLoginHistoryItem> cachedHistory = new ArrayList();

    public static List<JLoginHistoryItem> queryAllUdbLoginHistory()
    {
        List ret = null;
        String sql = "SELECT * FROM " + JLoginHistoryItem.class.getSimpleName().substring(1) + " WHERE loginPlatform=? ORDER BY ts desc";
        Cursor c = DbSchema.getDb().rawSelect(sql, new String[] { String.valueOf(102) });
        // A null result from rawSelect leaves cachedHistory as it was and is passed on to the
        // caller.
        if (c == null) {
            ret = null;
        } else {
            cachedHistory.clear();
            while (c.moveToNext()) {
                JLoginHistoryItem item = readHistoryItem(c);
                cachedHistory.add(item);
            }
            c.close();
            ret = new ArrayList(cachedHistory);
        }
        return ret;
    }

    public static List<JLoginHistoryItem> queryHistoryByGame(String game)
    {
        List ret = null;
        String sql = "SELECT * FROM " + JLoginHistoryItem.class.getSimpleName().substring(1) + " WHERE game=? AND loginPlatform=? ORDER BY ts desc";
        Cursor c = DbSchema.getDb().rawSelect(sql, new String[] { game, String.valueOf(102) });
        if (c == null) {
            ret = null;
        } else {
            cachedHistory.clear();
            while (c.moveToNext()) {
                JLoginHistoryItem item = readHistoryItem(c);
                cachedHistory.add(item);
            }
            c.close();
            ret = new ArrayList(cachedHistory);
        }
        return ret;
    }

    /**
     * Copies one row by column name into a new item. loginType is set to a fixed value instead of
     * being read, so every item from these queries carries the same loginType.
     */
    private static JLoginHistoryItem readHistoryItem(Cursor c)
    {
        JLoginHistoryItem item = new JLoginHistoryItem();

        item.uid = c.getLong(c.getColumnIndex("uid"));
        item.game = c.getString(c.getColumnIndex("game"));
        item.ts = c.getLong(c.getColumnIndex("ts"));
        item.cookie = c.getString(c.getColumnIndex("cookie"));
        item.nick = c.getString(c.getColumnIndex("nick"));
        item.sex = c.getInt(c.getColumnIndex("sex"));
        item.logo = c.getString(c.getColumnIndex("logo"));
        item.state = c.getInt(c.getColumnIndex("state"));
        item.accounttype = c.getInt(c.getColumnIndex("accounttype"));
        item.loginType = 2;

        item.account = c.getString(c.getColumnIndex("account"));
        item.loginName = c.getString(c.getColumnIndex("loginName"));
        item.tuid = c.getString(c.getColumnIndex("tuid"));
        item.sid = c.getString(c.getColumnIndex("sid"));
        item.loginPlatform = c.getInt(c.getColumnIndex("loginPlatform"));

        return item;
    }
}
