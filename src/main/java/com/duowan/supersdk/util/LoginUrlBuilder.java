package com.duowan.supersdk.util;

import com.duowan.supersdk.core2.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the check URL that sends a channel login to the server, signed the same way as the init
 * URL (MD5 over the sorted raw parameters followed by CLIENTKEY).
 */
public class LoginUrlBuilder {

    /**
     * Check URL for an outside channel: the channel's account data goes as code and the monitor
     * name as source.
     */
    public static String buildLoginUrl(String appId, String channelId, String account, String monitorName, String sdkSource) {
        // monitorName becomes source and account becomes code; the argument order differs from
        // buildUrl.
        return buildUrl(appId, channelId, monitorName, account, sdkSource);
    }

    /**
     * Builds the signed check URL.
     */
    public static String buildUrl(String appId, String channel, String source, String code, String sdkSource) {
        // The TreeMap keeps keys sorted, so the signed string has a fixed order.
        TreeMap<String, String> params = DeviceInfo.getInstance().buildParams(appId, channel);
        params.put("source", source);
        params.put("code", code);
        params.put("sdkSource", sdkSource);

        // Signed string: raw values joined as "a=1&b=2", with CLIENTKEY appended after it with no
        // separator. A null value is written as the text null.
        StringBuffer bui = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bui.append(entry.getKey());
            bui.append('=');
            bui.append(entry.getValue());
            bui.append('&');
        }
        // Drops the trailing '&'; the map is never empty here because three keys were just added.
        bui.deleteCharAt(bui.length() - 1);
        bui.append(SdkConst.CLIENTKEY);
        // sign goes in after signing, so it is not part of its own input.
        params.put("sign", AppUtils.md5(bui.toString()).toLowerCase());

        StringBuffer buiBox = new StringBuffer(SdkConst.URL_SDK_CHECK);
        buiBox.append('?');
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buiBox.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                buiBox.append('=');
                // A null or empty value is sent as "key=" with nothing after it.
                buiBox.append(AppUtils.isEmpty(entry.getValue()) ? "" : URLEncoder.encode(entry.getValue(), "utf-8"));
                buiBox.append('&');
            }
            buiBox.deleteCharAt(buiBox.length() - 1);
        } catch (UnsupportedEncodingException e1) {
            SdkLog.error("LoginUrlBuilder", e1);
        }
        SdkLog.info(LoginUrlBuilder.class, buiBox.toString());
        return buiBox.toString();
    }
}
