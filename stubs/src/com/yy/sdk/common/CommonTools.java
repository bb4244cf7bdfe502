// Stand-in for the YY analytics SDK's com.yy.sdk.common.CommonTools.
package com.yy.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.sdk.report.entity.AppInfoEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonTools {

    /**
     * "wifi", "mobile", "none", or "unknown" when the network state cannot be read.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static boolean hasCollectedToday(Context context) {
        return today().equals(prefs(context).getString("apps_collected", ""));
    }

    public static void notifyDataChange(Context context) {
        prefs(context).edit().putString("apps_collected", today()).commit();
    }

    public static List<AppInfoEx> getInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfoEx> apps = new ArrayList<AppInfoEx>();
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = p.applicationInfo;
            boolean system = ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            String name = ai == null ? p.packageName : String.valueOf(ai.loadLabel(pm));
            apps.add(new AppInfoEx(p.packageName, name, system));
        }
        return apps;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yy_report", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
