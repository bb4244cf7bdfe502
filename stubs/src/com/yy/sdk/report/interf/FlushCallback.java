// Stand-in for the YY analytics SDK's com.yy.sdk.report.interf.FlushCallback.
package com.yy.sdk.report.interf;

public interface FlushCallback {
    void onFlushEnd();
}
