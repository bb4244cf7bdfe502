/*
 * Reports SDK crashes with code 1002. Like the game crash module, it takes the event time from the
 * first param instead of the clock and sends the message Base64-encoded with the encrypt flag set
 * to 1.
 */
package com.duowan.supersdk.excpreport.module;

import android.text.TextUtils;
import android.util.Base64;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * SDK崩溃
 */
public class SdkCrashReport extends ExceptionModule {

    @Override
    public int getCode() {
        return ExceptionReport.ExceptionType.Excep_SdkCrash.getCode();
    }

    @Override
    public String getTypeName() {
        return ExceptionReport.ExceptionType.Excep_SdkCrash.getTypeName();
    }

    @Override
    public void fillReport(String msg, String... params) {
        if (log == null) {
            return;
        }

        log.setCode(getCode());
        log.setName(getTypeName());
        if (params != null && params.length > 0) {
            // With no params, actTime keeps the value cloned from the shared ReportInfo.
            log.setActTime(params[0]);
        }
        if (!TextUtils.isEmpty(msg)) {
            log.setEncrypt(1);
            // getBytes uses the platform default charset before encoding.
            log.setMsg(Base64.encodeToString(msg.getBytes(), android.util.Base64.DEFAULT));
        }
        upload();
    }
}
