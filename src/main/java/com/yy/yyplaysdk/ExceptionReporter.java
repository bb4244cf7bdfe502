package com.yy.yyplaysdk;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * Reports the game SDK's network and user-operation exceptions through the platform's exception
 * report.
 */
public class ExceptionReporter {

    /**
     * Both only classify msg by type; nothing else is attached to the report here.
     */
    public static void reportNetworkError(String msg) {
        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_Network, msg);
    }

    public static void reportUserError(String msg) {
        ExceptionReport.normalExpReport(ExceptionReport.ExceptionType.Excep_UserOpration, msg);
    }
}
