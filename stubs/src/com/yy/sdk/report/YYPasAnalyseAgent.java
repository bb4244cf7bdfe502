// Stand-in for the YY analytics SDK's "pas" agent, com.yy.sdk.report.YYPasAnalyseAgent (the engine is the
// project's YYBaseAnalyseAgent).
package com.yy.sdk.report;

import android.content.Context;

public class YYPasAnalyseAgent extends YYBaseAnalyseAgent {

    public YYPasAnalyseAgent(Context context) {
        super(context);
    }
}
