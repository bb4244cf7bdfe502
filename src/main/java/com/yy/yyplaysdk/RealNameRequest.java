package com.yy.yyplaysdk;

import java.util.Map;
import java.util.TreeMap;

/**
 * Anti-addiction requests of a logged-in session (sid from the auth server): the check gives an
 * AntiAddictionEntity, the submit of name and id number an AntiAddictionRealNameStatus.
 */
public class RealNameRequest extends HttpClientBase {
    private static String baseUrl = "https://auth.example";

    public void checkRealName(String appId, String sid, JsonCallback callback) {
        // TreeMap keeps the parameters in key order, whatever order they are put in.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("sid", sid);
        // clientMid comes from HttpClientBase and goes with every request.
        params.put("mid", clientMid);
        // The time in milliseconds makes each request's parameters differ.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        execute(buildDefaultSignedPost(baseUrl + "/fcm/checkRealName.do", params), callback);
    }

    public void submitRealName(String appId, String sid, String realName, String idNumber, JsonCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("sid", sid);
        params.put("mid", clientMid);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // Name and id number are sent as given; nothing here checks them.
        params.put("realName", realName);
        params.put("idNumber", idNumber);
        execute(buildDefaultSignedPost(baseUrl + "/fcm/submitRealName.do", params), callback);
    }
}
