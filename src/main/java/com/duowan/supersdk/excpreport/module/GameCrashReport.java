/*
 * Reports game crashes with code 1001. It replaces the default fill step: the event time comes
 * from the first param instead of the clock, and the message is sent Base64-encoded with the
 * encrypt flag set to 1.
 */
package com.duowan.supersdk.excpreport.module;

import android.text.TextUtils;
import android.util.Base64;

import com.duowan.supersdk.excpreport.ExceptionReport;

/**
 * 游戏崩溃
 */
public class GameCrashReport extends ExceptionModule {

    @Override
    public int getCode() {
        return ExceptionReport.ExceptionType.Excep_GameCrash.getCode();
    }

    @Override
    public String getTypeName() {
        return ExceptionReport.ExceptionType.Excep_GameCrash.getTypeName();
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
