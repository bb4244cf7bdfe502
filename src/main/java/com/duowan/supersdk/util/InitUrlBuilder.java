/*
 * Builds the init request URL. It gets a key-sorted parameter map from DeviceInfo.buildParams,
 * signs it, then appends all parameters URL-encoded to SdkConst.URL_SDK_INIT. The signature is the
 * lowercase MD5 of the raw key=value pairs, joined by '&' in key order and followed by
 * SdkConst.CLIENTKEY. It is added as the "sign" parameter.
 */
package com.duowan.supersdk.util;

import com.duowan.supersdk.core2.DeviceInfo;
import com.duowan.supersdk.entity.SdkInitInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class InitUrlBuilder {

    /**
     * Builds the signed init URL.
     */
    public static String buildInitUrl(SdkInitInfo info, String imei) {
        StringBuffer buiBox = new StringBuffer(SdkConst.URL_SDK_INIT);

        buiBox.append("?").append(buildSignedParams(info.appid, imei));
        // The logged URL includes the computed sign.
        SdkLog.info(InitUrlBuilder.class, buiBox.toString());

        return buiBox.toString();
    }
    
    private static String buildSignedParams(String appId, String imei) {
        TreeMap<String, String> params = DeviceInfo.getInstance().buildParams(appId, imei);

        StringBuffer bui = new StringBuffer();
        try {
            // sign
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bui.append(entry.getKey());
                bui.append('=');
                bui.append(entry.getValue());
                bui.append('&');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the trailing '&' so the client key follows the last value directly.
        bui.deleteCharAt(bui.length() - 1);
        bui.append(SdkConst.CLIENTKEY);

        // "sign" is inserted only after hashing, so it is not part of its own digest; in the URL
        // it appears at its sorted key position.
        params.put("sign", AppUtils.md5(bui.toString()).toLowerCase());

        try {
            // url fmt
            bui.setLength(0);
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
