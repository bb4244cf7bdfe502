/*
 * Holds shared session state: a thread-safe cache of AppObject values keyed by string, the current
 * app, a platform tag and a device-information JSON string that is built lazily. The current app
 * is observed through KVO. Both methods that change it run under the object's lock and call
 * notifyKvoEvent with KEY_CURRENT_APP only when the value actually changes. getDeviceFinger
 * collects settings, IMEI helpers, screen metrics, Wi-Fi and Build fields into a DeviceInfo. It
 * serializes that with Gson once and returns the cached string on every later call.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;

import java.util.concurrent.ConcurrentHashMap;

public class AppSessionState extends BaseDbModel {
    public static final int MAX_APPS = 127;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ONE_ALT = 1;

    public static final String KEY_CURRENT_APP = "currentApp";

    public String deviceFingerJson;
    /**
     * The initial capacity is 5. ConcurrentHashMap lets several threads read and write without
     * extra locking, but it rejects null keys and values.
     */
    public ConcurrentHashMap<String, AppObject> appCache = new ConcurrentHashMap<String, AppObject>(5);

    @KvoAnnotation(key = KEY_CURRENT_APP)
    public AppObject currentApp = null;

    /**
     * The check is by reference, so setting the same object again fires no event. Passing null
     * clears a set app and notifies observers.
     */
    public synchronized void setCurrentApp(AppObject app) {
        if (this.currentApp != app) {
            this.currentApp = app;
            notifyKvoEvent(KEY_CURRENT_APP);
        }
    }

    /**
     * Clears only when the given object is the exact one that is current, so a caller holding an
     * app that has since been replaced cannot clear the newer one. A null on either side does
     * nothing.
     */
    public synchronized void clearCurrentAppIf(AppObject app) {
        if (null != this.currentApp && null != app) {
            if (this.currentApp == app) {
                this.currentApp =null;
                notifyKvoEvent(KEY_CURRENT_APP);
            }
        }
    }

    /**
     * Computed once per instance when it is constructed, giving a value like
     * "android:<manufacturer>-<model>".
     */
    public String platformTag = "android:" + String.format("%s-%s", Build.MANUFACTURER, Build.MODEL);

    /**
     * 获取设备信息json
     */
    public String getDeviceFinger () {
        // Null means not built yet. After a Gson failure the field holds "", which is not null, so
        // the build is not retried.
        if (null == deviceFingerJson) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.android_id = Settings.Secure.getString(AppContext.context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            deviceInfo.imei = com.duowan.supersdk.util.AppUtils.getImei(AppContext.context);
            deviceInfo.newImei = MetaDataReader.getNewImei(AppContext.context);
            deviceInfo.serial = Build.SERIAL;
            deviceInfo.width = ViewUtils.shortSide;
            deviceInfo.height= ViewUtils.longSide;
            deviceInfo.dpi = ViewUtils.densityDpi;
            // Any exception from the Wi-Fi service is only logged and leaves wlan_mac unset. The
            // remaining Build fields are still filled afterwards.
            try {
                WifiManager wifi = (WifiManager)AppContext.context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    deviceInfo.wlan_mac = info.getMacAddress();
                }
            } catch (Exception e) {
                Logger.e(AppModule.TAG, "getDeviceFinger exception:" + e);
            }
            deviceInfo.model = Build.MODEL;
            deviceInfo.manufacturer = Build.MANUFACTURER;
            deviceInfo.brand = Build.BRAND;
            deviceInfo.board = Build.BOARD;
            deviceInfo.product = Build.PRODUCT;
            deviceInfo.device = Build.DEVICE;
            deviceInfo.hardware = Build.HARDWARE;
            try {
                deviceFingerJson = new Gson().toJson(deviceInfo);
            } catch (Exception e) {
                Logger.e(AppModule.TAG, "getDeviceFinger exception:" + e.toString());
                deviceFingerJson = "";
            }
        }
        return deviceFingerJson;
    }
}
