/*
 * Contract for statistics reporting: app events, coded messages, login and pay start times, report
 * interval with batch count, and login and pay results.
 */
package com.yy.yyplaysdk;

public interface StatisReporter {
    void reportAppEvent(String appId, int uid, int channel, String appVersion, long time);
    void reportCode(String appid, Integer code, String content);
    void setLoginStartTime(String sessionId);
    void setPayStartTime(String orderId);
    void setReportInterval(long reportInterval, long batchCount);
    void reportLogin(String sessionId, String description, String entry, String appId, int uid, String loginChannel, int time);
    void reportPayResult(String appId, String appPayId, String sdkPayId, String orderType, String paySource, String payChannel);
}
