/*
 * Reports network exceptions with code 1004 and its name, using the base class's default report
 * path.
 */
package com.duowan.supersdk.excpreport.module;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * 网络异常
 */
public class NetworkReport extends ExceptionModule {

    @Override
    public int getCode() {
        return ExceptionReport.ExceptionType.Excep_Network.getCode();
    }

    @Override
    public String getTypeName() {
        return ExceptionReport.ExceptionType.Excep_Network.getTypeName();
    }

}
