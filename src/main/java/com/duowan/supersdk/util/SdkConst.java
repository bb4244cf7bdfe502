/*
 * Constants for the SDK: endpoint URLs, the client key used for init signing, meta-data names,
 * result codes and the SDK version. It also has two lookups that take the current app id from
 * SdkContext.
 */
package com.duowan.supersdk.util;

import com.duowan.supersdk.core2.DeviceInfo;
import com.duowan.supersdk.core2.SdkContext;

import java.util.TreeMap;

public class SdkConst {

	public final static String URL_SDK_INIT = "https://login.example/init.do";

	public final static String URL_SDK_UPDATE = "https://upgrade.example/api/app/upgrade";

	public final static String URL_SDK_CHECK = "https://login.example/check.do";

	/**
	 * InitUrlBuilder appends this to the sorted parameter string before hashing; it is not itself
	 * added to the query there.
	 */
	public final static String CLIENTKEY = "<client-key>";

	public final static String YYSDK_GAME_MAIN_ACT = "YYSDK_GAME_MAIN_ACT";

	public final static String THIRD_SDK_ADAPTER = "THIRD_SDK_ADAPTER";
	
	public final static String YYSDK_FLASH_SWITCH = "YYSDK_FLASH_SWITCH";

	public final static String SDK_SELFCHANNEL_ID = "YY_SELFCHANNEL_ID";

	/** Success code */
	public final static int SUCCESS_CODE = 0;

	/** Login failure code */
	public final static int LOGIN_FAIL_CODE = 101;

	/** Payment failure code */
	public final static int PAY_FAIL_CODE = 102;

	/** Init failure code */
	public final static int INIT_FAIL_CODE = 103;

	/** Network request timeout */
	public final static int HTTP_TIMEOUT = 5000;

	/* Network success code */
	public final static int HTTP_SUCCESS_CODE = 200;
	
	/** Version number **/
	public final static String SDK_VERION = "1.0.10";
	

	/** Message shown when the network is unavailable **/
	public final static String RESOUCE_ERROR_NOT_NET = "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5";

	/** Request code for the basic permission request **/
	public final static int BASIC_PERMISSION_REQUEST_CODE = 190230;

	public static String getCurrentAppId() {
		String appId = SdkContext.getAppId();
		return appId;
	}

	/**
	 * Returns the same kind of map that InitUrlBuilder signs, unsigned, with the app id taken from
	 * SdkContext instead of passed in.
	 */
	public static TreeMap<String, String> getDeviceInfo(String imei) {

		return DeviceInfo.getInstance().buildParams(getCurrentAppId(), imei);
	}

}
