package com.yy.yyplaysdk;

/**
 * The device fingerprint sent as JSON ("finger"); the field names are the wire names.
 */
public class DeviceInfo {
    /**
     * Renaming a field changes the JSON key the receiver sees.
     */
    public String android_id;
    public String imei;
    public String newImei;
    public String serial;
    public int width;
    public int height;
    public int dpi;
    public String wlan_mac;
    public String model;
    public String manufacturer;
    public String brand;
    public String board;
    public String product;
    public String device;
    public String hardware;
}
