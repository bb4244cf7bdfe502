/*
 * Gathers a one-time snapshot of device, app and network identifiers into a lazily created
 * singleton, and turns some of those fields into an alphabetically keyed parameter map. The
 * constructor reads SdkContext.appContext, so SdkContext.init must have stored the application
 * before the first getInstance call, or that call throws a NullPointerException. readWlanMac
 * supplies the MAC field, trying eth0 before wlan0 and falling back to a fixed string.
 */
package com.duowan.supersdk.core2;

import android.os.Build;
import android.provider.Settings;

import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.UIUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Comparator;
import java.util.TreeMap;

public class DeviceInfo {
    public String type;
    public String androidId;   // android id
    public String imei;// IMEI/MEID
    public String serial;
    public String wlanMac; // 网卡MAC地址
    public String model;
    public String manufacturer;
    public String brand;
    public String board;
    public String product;
    public String device;
    public String hardware;
    public String version; // 软件版本号
    public String mid;
    public String osVersion;
    public int screenWidth;
    public int screenHeight;

    private static DeviceInfo instance;

    /**
     * Builds the snapshot on the first call only; later calls return the same object, so every
     * field keeps the value read at that moment.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    private DeviceInfo() {
        type = "Android";
        androidId = Settings.Secure.getString(SdkContext.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = AppUtils.getImei(SdkContext.appContext);
        serial = Build.SERIAL;
        screenWidth = UIUtils.getScreenWidth(SdkContext.appContext);
        screenHeight = UIUtils.getScreenHeight(SdkContext.appContext);
        wlanMac = readWlanMac();
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        brand = Build.BRAND;
        board = Build.BOARD;
        product = Build.PRODUCT;
        device = Build.DEVICE;
        hardware = Build.HARDWARE;
        version = AppUtils.getVersionName(SdkContext.appContext);
        mid = DeviceIdHelper.getDeviceId(SdkContext.appContext);
        // Prefixed without a separator, e.g. release 10 gives android10.
        osVersion = "android" + Build.VERSION.RELEASE;
    }

    // 先取eth0，再取wlan0；取不到时返回默认MAC
    private String readWlanMac() {
        // Fallback returned when neither interface exists, the chosen one reports no hardware
        // address, or a SocketException is thrown.
        String macadd = "02:00:00:00:00:02";
        StringBuffer buf = new StringBuffer();
        try {
            NetworkInterface nif = NetworkInterface.getByName("eth0");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }

            if (nif == null) {
                return macadd;
            }

            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                return macadd;
            }
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits and a colon; Formatter treats
                // negative bytes as unsigned, so bytes 0x0A and 0xFF give 0A:FF: before trimming.
                buf.append(String.format("%02X:", b));
            }
            // Drops the trailing colon; an empty address array skips this and yields an empty
            // string instead of the fallback.
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macadd = buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return macadd;
    }

    /**
     *
     * @param appId 游戏id
     * @param channel 渠道
     */
    public TreeMap<String, String> buildParams(String appId, String channel) {
        //字母排序
        TreeMap<String, String> treeMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                // Plain String ordering, so keys iterate as appId, channel, machine, mid,
                // platform, time, version.
                return obj1.compareTo(obj2);
            }
        });
        treeMap.put("appId", appId);
        treeMap.put("channel", channel);
        treeMap.put("platform", getInstance().type);
        treeMap.put("version", getInstance().version);
        // Brand and model are joined with no separator, and mid and imei with #; a null field
        // appears as the text null.
        treeMap.put("machine", getInstance().brand + getInstance().model);
        treeMap.put("mid", getInstance().mid + "#" + getInstance().imei);
        // Current epoch milliseconds as a decimal string, so each call produces a new value.
        treeMap.put("time", System.currentTimeMillis() + "");
        return treeMap;
    }

    @Override
    public String toString() {
        // Lists every field except osVersion.
        return "DeviceFinger{" +
                "type='" + type + '\'' +
                ", android_id='" + androidId + '\'' +
                ", imei='" + imei + '\'' +
                ", serial='" + serial + '\'' +
                ", wlan_mac='" + wlanMac + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", brand='" + brand + '\'' +
                ", board='" + board + '\'' +
                ", product='" + product + '\'' +
                ", device='" + device + '\'' +
                ", hardware='" + hardware + '\'' +
                ", width=" + screenWidth +
                ", height=" + screenHeight +
                ", version='" + version + '\'' +
                ", mid='" + mid + '\'' +
                '}';
    }

}
