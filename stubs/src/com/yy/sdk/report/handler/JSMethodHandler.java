// Stand-in for the YY analytics SDK's page bridge, com.yy.sdk.report.handler.JSMethodHandler.
package com.yy.sdk.report.handler;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.yy.sdk.report.YYBaseAnalyseAgent;

/**
 * Lets a page record events: duowanreport.onEvent(id, desc).
 */
public class JSMethodHandler {

    private final Context context;
    private final YYBaseAnalyseAgent agent;

    public JSMethodHandler(Context context, YYBaseAnalyseAgent agent) {
        this.context = context;
        this.agent = agent;
    }

    @JavascriptInterface
    public void onEvent(String eventId, String desc) {
        agent.onEvent(context, eventId, desc);
    }
}
