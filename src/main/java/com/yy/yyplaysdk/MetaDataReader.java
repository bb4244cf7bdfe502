/*
 * Static helpers that read manifest meta-data, derive a device id from ANDROID_ID, name the active
 * network type, look up string resources and hash text with MD5. getNetworkType and getString read
 * AppContext.context, so it must be set before they are called; the others take their context as
 * an argument.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * 读取应用配置与设备信息
 */
public class MetaDataReader {

    static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any meta-data type is turned into text, so an integer entry 123 comes back as "123".
            // A missing bundle or key gives null.
            Object value = metaData != null ? metaData.get(key) : null;
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A device id for devices that give no IMEI: the MD5 of ANDROID_ID.
     */
    public static String getNewImei(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is hashed as an empty string, so the result is never null.
        return md5(androidId != null ? androidId : "");
    }

    /**
     * 当前网络类型名 (WIFI, MOBILE, ...)，无网络时为空串
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null ? info.getTypeName() : "";
    }

    public static String getString(int resId) {
        return AppContext.context.getString(resId);
    }

    /**
     * 32 位小写十六进制 MD5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned and %02x pads it, so -1 becomes "ff" and 10
                // becomes "0a": two characters per byte, 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
