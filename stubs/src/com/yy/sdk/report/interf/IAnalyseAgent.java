// Stand-in for the YY analytics SDK's agent interface, com.yy.sdk.report.interf.IAnalyseAgent.
package com.yy.sdk.report.interf;

import android.content.Context;
import android.webkit.WebView;

import com.yy.sdk.report.entity.ExtraInfo;
import com.yy.sdk.report.entity.StrategyEnum;

public interface IAnalyseAgent {
    void setReportInterval(int seconds);

    void setHeatbeatInterval(int seconds);

    void setSessionTimeOut(int seconds);

    void setDefaultStrategy(StrategyEnum strategy);

    void onEvent(Context context, String eventId, String eveDesc, ExtraInfo... extra);

    void onEventValue(Context context, String eventId, String eveDesc, int num, ExtraInfo... extra);

    void setChannel(String channel);

    void setChannelDesc(String des);

    void setPassport(String passport);

    void setUdbId(String udbId);

    void setProduct(String product);

    void onError(String eid, String desc, String error);

    void onError(String eid, String desc, Throwable error);

    void setExternalSource(String source);

    void setExternalSourceDesc(String desc);

    void flush(FlushCallback callback);

    void setAppKey(String appKey);

    void setYYUid(String yyuid);

    void setReference(String ref);

    void setRefDescription(String refdes);

    void setLongitude(String longitude);

    void setLatitude(String latitude);

    void setWebView(Context context, WebView webView);

    void onResume(Context context);

    void onPause(Context context);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void setAppsReportEnable(boolean enable);

    void setGameCode(String gameCode);

    void setGameServiceZone(String gameZone);

    void setPlatform(String platform);
}
