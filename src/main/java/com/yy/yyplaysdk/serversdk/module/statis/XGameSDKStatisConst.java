/*
 * Holds the event keys under which statistics reports are stored, such as CRASH_REPORT used by the
 * crash path, together with the numeric crash source codes.
 */
package com.yy.yyplaysdk.serversdk.module.statis;

public class XGameSDKStatisConst {
    //登录的时候，上报
    public final static String LOGIN_REPORT = "Login_report";
    //进行升级检测的时候，上报
    public final static String UPDATE_CHECK = "Update_check";
    //下载的时候，上报
    public final static String UPDATE_DOWNLOAD = "Update_download";
    //应用的时候，上报
    public static final String UPDATE_APPLY = "Update_apply";
    //升级成功的时候，上报
    public static final String UPDATE_INSTALL = "Update_install";
    //升级报错的时候
    public static final String UPDATE_ERROR = "Update_error";
    //发起支付请求的时候，上报
    public final static String PAY_REPORT = "Pay_report";
    //sdk/game crash的时候
    public final static String CRASH_REPORT = "Crash_report";

    public static enum crashType { //1表示sdk，2表示game
        SDK(1), GAME(2);
        /**
         * Boxed as Integer, matching the Integer type parameter taken by reportCode and
         * reportCrashToServer.
         */
        public Integer type;
        private crashType(int value) {
            type = value;
        }
    }
}
