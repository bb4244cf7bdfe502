/*
 * Holds one process-wide set of analytics fields and turns each event into a signed GET query
 * string. Device fields come from DeviceInfo and AppUtils when the singleton is built. Game and
 * user fields come in through setters. report() stamps the action fields, puts every field into a
 * map, URL-encodes the non-empty ones and hands the query to a ReportQueue started in the
 * constructor. All fields live on the single instance, so each report carries whatever the setters
 * last stored. buildUrl supplies alternative hosts that the queue uses once retries on the primary
 * URL run out.
 */
package com.duowan.supersdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.supersdk.core2.DeviceInfo;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 数据统计客户端
 */
class ReportClient
{
	/**
	 * Built on the first getInstance call and kept for the life of the process.
	 */
	private static ReportClient instance;
	/**
	 * Used as the default event name and as the first part of the signed key in buildParams.
	 */
	private static String EVENT_TAG = "ddmgevent";
	private String eventName = EVENT_TAG;

	// base
	private long uid = 0;
    /**
     * The default "0" means the extra JSON built in the constructor already has a tuid value
     * before setTuid is called.
     */
    private String tuid = "0";
	private String imei;
	private String mac;
	private String ver;
	private String sdkVersion = "1.0.10";
	private int sys = 2;
	private String sjp;
	private String mbos;
	private String mbl = "java";
	private String sr;
	private String ntm;
	private String advertId;

	private String gameId;
	private String gser;
	private String rso;


	// extra
	private String extra;


	// custom
	private String action;
	private long actionTime;
	private String roleId;
	private String roleName;
	private String actionValue;
    private String source;	// 渠道

	private int netValue = 0;	            // 网络类型

	/**
	 * report() always queues new events against this base, and the query is appended directly
	 * after its trailing question mark.
	 */
	public static String primaryUrl="https://ylog.statsvc.example/c.gif?";
	public static String backupUrl="http://203.0.113.232/c.gif?";
    /**
     * Has one %d slot, which buildUrl fills with the final address number.
     */
    private static String HOST_TEMPLATE="http://203.0.113.%d/c.gif?";
	private ReportQueue queue;		// 上报队列


	/**
	 * Fields are loaded first, then the queue thread is started, so enqueue has a handler before
	 * the first report arrives.
	 */
	private ReportClient(Context context) {
		loadDeviceInfo(context);
		queue = new ReportQueue();
		queue.start();
	}

	/** 获取单例 */
	public synchronized static ReportClient getInstance(Context context) {

        // The context is used only on this first call; later calls return the existing instance
        // and ignore their context.
        if (instance == null) {
			instance = new ReportClient(context);
		}
		return instance;
	}

    public static String buildUrl()
    {
        Random rand = new Random();
        // nextInt(6) yields 0 to 5 and % 6 leaves it unchanged, so the tail is 232 to 237; a draw
        // of 3 gives 235.
        int hosttail = rand.nextInt(6) % 6 + 232;
        String realHost = String.format(HOST_TEMPLATE, hosttail);
        return realHost;
    }



    public long getUid() {
        return uid;
    }
    public void   setUid(long uid) {
        this.uid=uid;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }
    public String getVer() {
        return ver;
    }
    public String getSdkVer() {
        return sdkVersion;
    }
    public int getSys() {
        return sys;
    }
    public String getSjp() {
        return sjp;
    }
    public String getMbos() {
        return mbos;
    }

    public String getMbl() {
        return mbl;
    }
    public String getSr() {
        return sr;
    }
    public String getNtm() {
        return ntm;
    }
    public int getNet() {
        return netValue;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId=gameId;
    }

    public String getGser() {
        return gser;
    }
    public void setGser(String gser){
        this.gser=gser;
    }

    public String getRso() {
        return rso;
    }

    public void setRso(String rso) {
        this.rso=rso;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * An empty or null value does not clear extra. It rebuilds the default imei/tuid JSON instead,
     * so every report without its own extra resets it.
     */
    public void setExtra(String extra) {
        if(!TextUtils.isEmpty(extra))
            this.extra=extra;
        else
            buildExtra();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action=action;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime=actionTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId=roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName=roleName;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue=actionValue;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId=advertId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source=source;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid=tuid;
        // Changing tuid rebuilds extra so the default JSON carries the new value; a custom extra
        // set earlier is overwritten here.
        buildExtra();
    }

    /** 构造extra内容 */
    private void buildExtra(){
        // For tuid 42 this yields {"imei":"<device imei>","tuid":"42"}.
        String format = "{\"imei\":\"%s\",\"tuid\":\"%s\"}";
        // Reads DeviceInfo.imei, a different field from the mid that loadDeviceInfo stores in this
        // class's imei.
        this.extra = String.format(format, DeviceInfo.getInstance().imei, getTuid());
    }


	// 获取设备信息
    public void loadDeviceInfo(Context context)
    {
        ver = DeviceInfo.getInstance().version;
        mbos = DeviceInfo.getInstance().osVersion;
        // Brand and model joined by one space.
        sjp = DeviceInfo.getInstance().brand + " " + DeviceInfo.getInstance().model;
        imei = DeviceInfo.getInstance().mid;
        mac = DeviceInfo.getInstance().wlanMac;
        ntm = AppUtils.getOperatorCode(context);
        // Width then height, so 1080 and 1920 become 1080x1920.
        sr = DeviceInfo.getInstance().screenWidth + "x" + DeviceInfo.getInstance().screenHeight;
        netValue = AppUtils.getNetworkType(context);

        // Runs on every load, so calling loadDeviceInfo again overwrites a custom extra and any
        // rso set through setRso with the fixed default.
        buildExtra();
        rso = "duowan";
    }

	/** 填充角色信息 */
	public void setRoleInfo(SdkGameDataInfo sdkGameDataInfo)
	{
		// A null argument leaves the previous role fields untouched. A non-null one replaces all
		// three, and blank values become empty strings.
		if (sdkGameDataInfo == null)
			return;

		if (!AppUtils.isEmpty(sdkGameDataInfo.mRoleId))
			setRoleId(sdkGameDataInfo.mRoleId);
		else
			setRoleId("");

		if (!AppUtils.isEmpty(sdkGameDataInfo.mRoleName))
			setRoleName(sdkGameDataInfo.mRoleName);
		else
			setRoleName("");

		if (!AppUtils.isEmpty(sdkGameDataInfo.mServerId))
			setGser(sdkGameDataInfo.mServerId);
		else
			setGser("");
	}

	/**
	 * Overwrites the shared action fields. actionTime is in milliseconds, unlike the seconds value
	 * used for the key.
	 */
	private void fillEvent(String action,String value, String extra)
	{
		setAction(action);
		setActionValue(value);
		setExtra(extra);
		setActionTime(System.currentTimeMillis());
	}

	private String buildQuery(HashMap<String, String> params)
	{
		StringBuffer buffer = new StringBuffer();
		// The fixed act value comes first, so the query is never empty even when every field is
		// blank.
		buffer.append("act=ddmgevent");

		// HashMap gives no fixed order, so parameter order in the query can differ between events.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				//防止统计服务取不到字段，字段为空的时候不上传
				if(!AppUtils.isEmpty(entry.getValue())){
					// Key and value are both encoded as UTF-8, so a role name with spaces or
					// non-ASCII letters arrives percent-encoded. An encoding error drops just that
					// pair.
					buffer.append('&').append(URLEncoder.encode(entry.getKey(), "utf-8"));
					buffer.append('=').append(URLEncoder.encode(entry.getValue(), "utf-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return buffer.toString();
	}

	private HashMap<String,String> buildParams()
	{
		HashMap<String, String> params = new HashMap<String, String>();

		// Seconds since the epoch; the same value goes into time and into the key so the two match
		// on the server side.
		long time = System.currentTimeMillis() / 1000;
		params.put("time", time + "");

		// Lowercase MD5 of the event tag, then this time, then a fixed salt; for time 1000 it
		// hashes the tag followed by 1000 and the salt.
		String key = AppUtils.md5(EVENT_TAG + time + "SIGN_SALT_PLACEHOLDER").toLowerCase();
		params.put("key", key);
		// Numeric fields are turned into strings here, so they reach buildQuery as text even when
		// zero.
		params.put("uid", getUid() + "");
		params.put("imei", getImei());
		params.put("mac", getMac());
		params.put("ver", getVer());
		params.put("sdkver", getSdkVer());
		params.put("sys", getSys() + "");
		params.put("sjp", getSjp());
		params.put("mbos", getMbos());
		params.put("mbl", getMbl());
		params.put("sr", getSr());
		params.put("ntm", getNtm());
		params.put("net", getNet() + "");
		params.put("gameid", getGameId());
		params.put("gser", getGser());
		params.put("rso", getRso());
		params.put("extra", getExtra());
		params.put("action", getAction());
		params.put("actime", getActionTime() + "");
		params.put("roleid", getRoleId());
		params.put("rolename", getRoleName());
		params.put("actionvalue", getActionValue());
		params.put("advertid", getAdvertId());
		params.put("source", getSource());

		return params;
	}

	/** 上报 */
	public synchronized void report(String action, String actionVaule, String extra) {

		// Events without an action are dropped before any shared field changes.
		if (AppUtils.isEmpty(action)) {
			return;
		}

        // fillEvent and buildParams run under this object's lock, so one event's fields are read
        // before another report call can overwrite them.
        fillEvent(action, actionVaule, extra);

        String query = buildQuery(buildParams());

		// Always uses primaryUrl; other hosts are only chosen by the queue after repeated
		// failures.
		queue.enqueue(primaryUrl, query);

	}

}
