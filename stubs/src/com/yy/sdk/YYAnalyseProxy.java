// Stand-in for the YY analytics SDK's entry point, com.yy.sdk.YYAnalyseProxy.
package com.yy.sdk;

import android.content.Context;

import com.yy.sdk.report.YYPasAnalyseAgent;
import com.yy.sdk.report.interf.IAnalyseAgent;

public class YYAnalyseProxy {

    private static YYPasAnalyseAgent pasAgent;

    /**
     * The one "pas" agent of the process; type is the caller's report type and picks nothing else.
     */
    public static synchronized IAnalyseAgent getPasInstance(int type, Context context) {
        if (pasAgent == null) {
            pasAgent = new YYPasAnalyseAgent(context);
        }
        return pasAgent;
    }
}
