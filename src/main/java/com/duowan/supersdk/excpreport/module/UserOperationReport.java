/*
 * Reports user operation exceptions with code 1005 and its name, using the base class's default
 * report path.
 */
package com.duowan.supersdk.excpreport.module;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * 用户操作异常
 */
public class UserOperationReport extends ExceptionModule {

    @Override
    public int getCode() {
        return ExceptionReport.ExceptionType.Excep_UserOpration.getCode();
    }

    @Override
    public String getTypeName() {
        return ExceptionReport.ExceptionType.Excep_UserOpration.getTypeName();
    }

}
