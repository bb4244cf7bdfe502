/*
 * Collects device, game and error details in one shared instance and turns them into a signed,
 * URL-encoded query string. init fills the device and game fields and pre-builds the gameInfo and
 * devInfo JSON strings; callers then set per-error fields such as code, name and msg, and
 * toQueryString joins everything with a timestamp and an MD5 sign. clone returns a shallow copy,
 * and since every field is a String or an int, setters on the copy leave the shared instance
 * unchanged. init must run before toQueryString, or the device fields and JSON strings go out as
 * empty values.
 */
package com.duowan.supersdk.excpreport.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.duowan.supersdk.core2.DeviceIdHelper;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.UIUtils;
import com.google.gson.Gson;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.HashMap;

public class ReportInfo implements Cloneable {
    /*
     * 校验规则
     * 以 pid=xx、code=xx、repTime=xx 依次拼接，再拼接固定的 secretKey，取 MD5 即为 sign 的值
     */

    private static ReportInfo instance = new ReportInfo();
    private String platform;
    private String serverId; //区服ID
    private String version;
    private String sdkVer;
    private String pkgName;

    private String pid;

    private int code;
    private String name;
    private String msg;

    private int encrypt;
    private String gameId;
    private String channel;
    private String machine;
    private String mid;
    private String imei;
    private String netType;
    private String macAddress;
    private String screen;
    private String osVer;
    private String osLang;
    /**
     * Never changed in this class, so toQueryString always writes hijack=0; ExceptionReporter's
     * backup path rewrites that text to hijack=1.
     */
    private int hijack = 0;
    private String netOper;

    private String uid;
    private String extra; //异常的扩展信息
    private String actTime; //异常发生时间
    private String gameInfo; //JSON格式：平台、游戏版本号、SDK 版本号、区服 ID、包名
    private String devInfo;  //JSON格式：设备mac地址、操作系统版本号、操作系统语言、屏幕分辨率、网络运营商代号、网络类型

    private ReportInfo() {
        this.hijack = 0;
        this.encrypt = 0;
        this.platform = "2"; //平台
    }

    public static ReportInfo getInstance() {
        return instance;
    }

    public void init(Context context, String pid) {
        //SDK本身信息
        this.pid = pid;

        //额外信息
        this.mid = DeviceIdHelper.getDeviceId(context);
        this.imei = AppUtils.getImei(context);
        this.machine = Build.BRAND + " " + Build.MODEL;
        this.macAddress = this.getMacAddress();
        this.osVer = "android" + Build.VERSION.RELEASE;
        this.osLang = "java";
        this.screen = UIUtils.getScreenWidth(context) + "x" + UIUtils.getScreenHeight(context);
        this.netOper = AppUtils.getOperatorCode(context);
        this.netType = AppUtils.getNetworkType(context) + "";

        //游戏信息
        this.platform = "2"; //平台
        this.version = AppUtils.getVersionName(context); //游戏版本号
        this.sdkVer = "1.0.10"; // SDK 版本号
        this.serverId = "0"; //区服ID 目前都传0
        this.pkgName = context.getPackageName();

        //加密
        this.encrypt = 0;

        //游戏信息JSON
        HashMap map = new HashMap(2);
        // One map is reused for both JSON strings and cleared in between; HashMap keeps no key
        // order, so field order inside the JSON is not fixed.
        map.put("platform", this.platform);
        map.put("version", this.version);
        map.put("sdkVer", this.sdkVer);
        map.put("serverId", this.serverId);
        map.put("pkgName", this.pkgName);
        this.gameInfo = new Gson().toJson(map);

        //设备信息JSON
        map.clear();
        map.put("mac", this.macAddress);
        map.put("osVer", this.osVer);
        map.put("osLang", this.osLang);
        map.put("screen", this.screen);
        map.put("netOper", this.netOper);
        map.put("netType", this.netType);
        this.devInfo = new Gson().toJson(map);
        map.clear();
    }

    public String getPid() {
        return pid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMachine() {
        return machine;
    }

    public String getMid() {
        return mid;
    }

    public String getImei() {
        return imei;
    }

    public int getHijack() {
        return hijack;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExtra() {
        return extra;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * Object.clone copies each field; the catch cannot fire because the class implements
     * Cloneable, so null is not returned.
     */
    @Override
    public Object clone() {
        ReportInfo rpt = null;
        try {
            rpt = (ReportInfo) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return rpt;
    }

    /**
     * 转换ReportInfo为URL的queryString
     */
    public String toQueryString() {
        // Fields are written in a fixed order with each value URL-encoded, and a null or empty
        // value becomes an empty value such as name=&. encrypt and repTime are numbers and are
        // appended as they are.
        StringBuffer qs = new StringBuffer();

        qs.append("pid=" + this.urlEncode(getPid())).append("&");
        qs.append("code=" + this.urlEncode(getCode() + "")).append("&");
        qs.append("name=" + this.urlEncode(getName())).append("&");
        qs.append("msg=" + this.urlEncode(getMsg())).append("&");
        qs.append("gameId=" + this.urlEncode(getGameId())).append("&");
        qs.append("channel=" + this.urlEncode(getChannel())).append("&");
        qs.append("machine=" + this.urlEncode(getMachine())).append("&");
        qs.append("mid=" + this.urlEncode(getMid())).append("&");
        qs.append("imei=" + this.urlEncode(getImei())).append("&");
        qs.append("gameInfo=" + this.urlEncode(getGameInfo())).append("&");
        qs.append("devInfo=" + this.urlEncode(getDevInfo())).append("&");
        qs.append("hijack=" + this.urlEncode(getHijack() + "")).append("&");
        qs.append("uid=" + this.urlEncode(getUid())).append("&");
        qs.append("extra=" + this.urlEncode(getExtra())).append("&");
        qs.append("actTime=" + this.urlEncode(getActTime())).append("&");
        qs.append("encrypt=" + getEncrypt()).append("&");
        // repTime is read once and used in both the query and sign; two separate reads could
        // differ, and the sign would then no longer match the repTime that is sent.
        String repTime = System.currentTimeMillis() + "";
        qs.append("repTime=" + repTime).append("&"); //ms
        qs.append("sign=" + sign(repTime));

        return qs.toString();
    }

    /**
     * 生成校验字串
     */
    private String sign(String repTime) {
        // The raw text has no separators: pid "7", code 3 and repTime "123" give
        // pid=7code=3repTime=123 followed by the fixed key, and its MD5 is returned. pid is used
        // unencoded here, while the query carries it encoded.
        StringBuffer signRaw = new StringBuffer(2);
        signRaw.append("pid=" + getPid()).append("code=" + getCode()).append("repTime=" + repTime);
        signRaw.append("YOUR_SIGN_SECRET");

        return AppUtils.md5(signRaw.toString());
    }

    /**
     * Returns "" for null or empty input and also when encoding throws; otherwise applies UTF-8
     * form encoding, where a space becomes +.
     */
    private String urlEncode(String str) {
        String encStr = "";
        if (TextUtils.isEmpty(str)) {
            return encStr;
        }

        try {
            encStr = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
        }

        return encStr;
    }

    /**
     * Tries eth0, then wlan0, and formats each hardware address byte as two uppercase hex digits
     * joined by colons, so bytes 0x0A and 0xAB give 0A:AB. The preset value is returned when
     * neither interface exists, the address is null, or anything throws; an empty address array
     * yields an empty string.
     */
    private String getMacAddress() {
        StringBuffer macSB = new StringBuffer();
        String mac = "02:00:00:00:00:02";
        try {
            NetworkInterface ni = NetworkInterface.getByName("eth0");
            if (ni == null) {
                ni = NetworkInterface.getByName("wlan0");
            }
            if (ni != null) {
                byte[] macArr = ni.getHardwareAddress();
                if (macArr != null) {
                    for (byte b : macArr) {
                        macSB.append(String.format("%02X:", b));
                    }
                    if (macSB.length() > 0) {
                        // Drops the trailing colon left after the last byte.
                        macSB.deleteCharAt(macSB.length() - 1);
                    }
                    mac = macSB.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }
}
