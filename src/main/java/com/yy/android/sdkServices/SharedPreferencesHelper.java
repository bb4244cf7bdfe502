/*
 * Stores app info, IP strings, per-name HTTP IP JSON and an IP list in the private "yyudb2"
 * preferences file. It also reads and advances per-account values kept through DbUtils. Every
 * method except saveApp and readAppid obtains its Context from OpenUdbSdk.INSTANCE, so that
 * context must be set before they are called. All writes use commit, which writes synchronously
 * and whose boolean result is ignored.
 */
package com.yy.android.sdkServices;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.android.udbopensdk.OpenUdbSdk;
import com.yy.android.udbopensdk.db.DbUtils;
import com.yy.android.udbopensdk.entity.Info;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * SharedPreferences帮助类
 */
@SuppressWarnings("unused")
public class SharedPreferencesHelper {

    private static final String SHAREROOTPATH = "yyudb2";  //共享参数根目录
    private static final String cnonce = "cnonce";
    private static final String stime = "stime";
    private static final String IPADDRESS = "ipaddress"; //ip地址

    public static void saveApp(Context context, AppInfo appinfo) {
        SharedPreferences share = context.getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("AppInfo0x000002", appinfo.getAppid());
        editor.putString("AppInfo0x000003", appinfo.getAppname());
        editor.putString("AppInfo0x000003", appinfo.getVersion());
        editor.commit();
    }

    public static AppInfo readAppid(Context context) {
        SharedPreferences share = context.getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        // The fallback strings are returned for keys that have never been written.
        return new AppInfo(share.getString("AppInfo0x000002", "setudbid"), share.getString("AppInfo0x000003", "setudbidname"),
                share.getString("AppInfo0x000003", "setudbidversion"));
    }


    //保存IP地址
    public static void saveIp(String ip) {
        SharedPreferences share = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        share.edit().putString(IPADDRESS, ip).commit();
    }

    //获取IP地址
    public static String readIp() {
        SharedPreferences share = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        // Returns an empty string if no IP has been saved.
        return share.getString(IPADDRESS, "");
    }


    public static void saveHttpIP(String name, String ips_json) {
        SharedPreferences share = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        // The key is the prefix joined with name, so "login" gives "http_ips_jsonlogin", and a
        // null name gives "http_ips_jsonnull".
        share.edit().putString("http_ips_json" + name, ips_json).commit();
    }

    public static String readHttpIP(String name) {
        SharedPreferences share = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        return share.getString("http_ips_json" + name, "");
    }


    public static void saveIPList(ArrayList<String> iplist) {
        SharedPreferences share = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        try {
            // Each list element becomes a JSON string entry. If building the array fails, "[]" is
            // stored instead, so readIPList later gets an empty list.
            JSONArray ja = new JSONArray(iplist);
            String json = ja.toString();
            share.edit().putString("new_ip_list", json).commit();
        } catch (Exception e) {
            share.edit().putString("new_ip_list", "[]").commit();
        }
    }

    public static ArrayList<String> readIPList() {
        ArrayList<String> list;
        SharedPreferences sharedPreferences = OpenUdbSdk.INSTANCE.getContext().getSharedPreferences(SHAREROOTPATH, Context.MODE_PRIVATE);
        try {
            // A missing key yields null, and that null, like malformed JSON, makes the JSONArray
            // constructor throw into the catch, returning an empty list.
            String json = sharedPreferences.getString("new_ip_list", null);
            JSONArray ja = new JSONArray(json);
            list = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                // A non-string element, including JSONObject.NULL, fails this cast and discards
                // the whole list in favour of an empty one.
                String ip_port = (String) ja.opt(i);
                list.add(ip_port);
            }
        } catch (Exception e) {
            list = new ArrayList<>();
        }

        return list;
    }


    //保存C_nonce
    private static void saveC_nonce(Context context, long value, String accountName) {
        DbUtils.updateInfoIndex(accountName, value);
    }

    //获取C_nonce
    public static synchronized long getC_nonce(Context context, String accountName) {
        long index;
        Info info = DbUtils.getInfo(accountName);
        if (info != null) {
            index = info.getIndex() + 1;
            saveC_nonce(context, index, accountName);
        } else {
            index = System.currentTimeMillis();
        }
        return index;
    }

    //保存s_time
    public static void saveS_time(Context context, String value, String accountName) {
        DbUtils.updateInfoCB(accountName, value);
    }

    //获取s_time
    public static String getS_time(Context context, String accountName) {
        // Returns the stored callback string, or the current millisecond time as text when the
        // account has no record; nothing is saved in that case.
        String callback;
        Info info = DbUtils.getInfo(accountName);
        if (info != null) {
            callback = info.getCallback();
        } else {
            callback = System.currentTimeMillis() + "";
        }
        return callback;
    }

}
