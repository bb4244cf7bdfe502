/*
 * Reports ANR events with code 1003 and its name, using the base class's default report path.
 */
package com.duowan.supersdk.excpreport.module;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * ANR异常
 */
public class AnrReport extends ExceptionModule {

    @Override
    public int getCode() {
        return ExceptionReport.ExceptionType.Excep_Anr.getCode();
    }

    @Override
    public String getTypeName() {
        return ExceptionReport.ExceptionType.Excep_Anr.getTypeName();
    }

}
