/*
 * Static entry point for event reporting. init binds the shared ReportClient singleton and sets
 * the flag that every other method checks. The three report overloads chain down to
 * ReportClient.report, passing null for a missing value or extra. Setters forward to the client
 * only after init and do nothing before it. A report before init is not sent: it logs, files an
 * exception report and retries init from SdkContext.appContext, so a later report can succeed.
 */
package com.duowan.supersdk.report;

import android.content.Context;

import com.duowan.supersdk.core2.SdkContext;
import com.duowan.supersdk.entity.SdkGameDataInfo;
import com.duowan.supersdk.excpreport.ExceptionReport;
import com.duowan.supersdk.util.AppUtils;
import com.duowan.supersdk.util.SdkLog;

/** 第三方事件统计工具 */
public class Reporter {

	/**
	 * The same object ReportClient.getInstance returns; null until init.
	 */
	private static ReportClient instance;
	private static boolean initialized = false;

    /** 统计行为字串 */
	public static String actionInit = "init";
	public static String actionInstall = "install";
	public static String actionLogin = "login";
	public static String actionLoginOut = "loginout";
	public static String actionExit = "exit";
	public static String actionCreateRole = "creterole";
	public static String actionAccess = "access";
	public static String actionLevelUp = "levelup";
	public static String actionOnScene = "onscene";

    public static String actionInitFail = "initfail";
    public static String actionLoginFail = "loginfail";
    public static String actionShowLogin = "showlogin";
    public static String actionGoDesktop = "goDesktop";

    /** 初始化数据统计 */
	public static void init(Context context){
		// Repeat calls reuse the existing client, since getInstance builds it only once.
		instance = ReportClient.getInstance(context);
		initialized = true;
	}

	/** 补偿初始化 */
	private static void reportPendingInit()
	{
		Context context = SdkContext.appContext;
		// With no application context yet nothing changes, and the next report takes this path
		// again.
		if(context!=null) {
			init(context);
			ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "重新初始化上报逻辑", new String[0]);
		}
	}

	/** 统计上报(不带调用者自定义值) */
	public static void report(String action) {
		if (initialized) {
			// A login report first replaces role id, name and server with the values of a new
			// SdkGameDataInfo, blank ones becoming empty strings, so an earlier role's fields are
			// not sent with it.
			if (action.equalsIgnoreCase(actionLogin)) {
				setRoleInfo(new SdkGameDataInfo());
			}
			// Chains to the two- and then three-argument form with null value and extra; a null
			// extra makes ReportClient rebuild its default extra.
			report(action, null);
		} else {
			SdkLog.error("REPORT", "not init report " + action);
			ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化成功就开始上报", new String[0]);
			// The event itself is dropped here; only later reports gain from the retried init.
			reportPendingInit();
		}
	}

    /** 统计上报(带调用者自定义值).
     * @param value 提供调用者自定义值
     */
	public static void report(String action, String value) {
		if (initialized) {
			report(action, value, null);
		} else {
			SdkLog.error("REPORT", "not init report " + action);
			ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化成功就开始上报", new String[0]);
			reportPendingInit();
		}
	}

    /** 统计上报(带调用者自定义值).
     * @param value 提供调用者自定义值
     * @param extra 调用者自定义值
     */
	public static void report(String action, String value, String extra) {
		if (initialized) {
			instance.report(action, value, extra);
		} else {
			SdkLog.error("REPORT", "not init report " + action);
			ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, "没有初始化成功就开始上报", new String[0]);
			reportPendingInit();
		}
	}

    /**
     * Setters called before init are dropped without a log, so their values must be set again
     * after init.
     */
    public static void setGameId(String gameId) {
        if (initialized) {
            instance.setGameId(gameId);
        }
    }

    public static void setRso(String rso) {
        if (initialized) {
            instance.setRso(rso);
        }
    }

    public static void setAdvertId(String advertId) {
        if (initialized) {
            instance.setAdvertId(advertId);
        }
    }

    public static void setUid(String uid) {
        if (initialized) {
            try {
                // An empty uid is ignored. A non-numeric one throws NumberFormatException, which
                // is printed and leaves the previous uid in place.
                if(!AppUtils.isEmpty(uid)){
                    instance.setUid(Long.parseLong(uid));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTuid(String tuid) {
        if (initialized) {
            instance.setTuid(tuid);
        }
    }

    public static void setSource(String source) {
        if (initialized) {
            instance.setSource(source);
        }
    }

    public static void setRoleInfo(SdkGameDataInfo sdkGameDataInfo) {
        if (initialized) {
            instance.setRoleInfo(sdkGameDataInfo);
        }
    }

	/** 维持心跳 */
	public static void sendHeartbeat() {
		if (initialized) {
			// Sent as an ordinary event with action heartbeat and value 60, through the same path
			// and queue as other events.
			report("heartbeat", "60");
		}
	}
}
