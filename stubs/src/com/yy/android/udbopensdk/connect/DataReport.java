// Stand-in for the YY account (UDB) open SDK's diagnostics reporter, com.yy.android.udbopensdk.connect.DataReport.
package com.yy.android.udbopensdk.connect;

import com.yy.android.udbopensdk.log.LogUtil;

/**
 * The SDK's login diagnostics; on this host they go to the log only.
 */
public class DataReport {

    public static void loginReport(String step, String account, String yyuid, byte[] token, String result, String code, String extra) {
        LogUtil.d("DataReport", "%s account=%s yyuid=%s token=%d bytes result=%s %s %s",
                step, account, yyuid, token == null ? 0 : token.length, result, code, extra);
    }
}
