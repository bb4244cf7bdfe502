/*
 * Builds the upgrade check URL by appending URL-encoded query parameters to
 * SdkConst.URL_SDK_UPDATE. The parameters are app id, a fixed platform, channel, package, and
 * device fields read from DeviceInfo. Unlike the init URL, it carries no signature.
 */
package com.duowan.supersdk.util;

import com.duowan.supersdk.core2.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UpgradeUrlBuilder {

	/**
	 * Builds the upgrade check URL.
	 */
	public static String buildUpgradeUrl(String appId, String channelID, String pkg) {
		StringBuffer buiBox = new StringBuffer(SdkConst.URL_SDK_UPDATE);
		buiBox.append("?").append(buildUpgradeQuery(appId, channelID, pkg));
		return buiBox.toString();
	}
	
	private static String buildUpgradeQuery(String appId, String channelID, String pkg) {
		// HashMap gives no iteration order, so parameter order in the query is unspecified; the
		// initial capacity of 2 grows as entries are added.
		Map<String, String> params = new HashMap<String, String>(2);
		params.put("appId", appId);
		params.put("platform", "Android");
		params.put("channel", channelID);
		params.put("pkg", pkg);
		params.put("sysver", DeviceInfo.getInstance().osVersion);
		params.put("appver", DeviceInfo.getInstance().version);
		// Joins the two device ids with '#', which URL encoding turns into %23, e.g. "m1#123"
		// becomes "m1%23123".
		params.put("mid", DeviceInfo.getInstance().mid + "#" + DeviceInfo.getInstance().imei);
		StringBuffer bui = new StringBuffer();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				bui.append(URLEncoder.encode(entry.getKey(), "utf-8"));
				bui.append('=');
				// Null or empty values are written as "key=" with nothing after the '='.
				bui.append(AppUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue(), "utf-8"));
				bui.append('&');
			}
			bui.deleteCharAt(bui.length() - 1);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			SdkLog.error("SdkConst", e1);
		}

		params.clear();
		return bui.toString();
	}
}
