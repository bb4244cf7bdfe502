/*
 * Base for every exception reporter. report runs three steps in order: prepareLog clones the
 * shared ReportInfo into log, fillReport stamps code, name, time and message on that copy and
 * uploads it, and afterReport is a hook that does nothing here. One ExceptionReporter, started
 * once when the class loads, is shared by all modules.
 */
package com.duowan.supersdk.excpreport.module;

import android.text.TextUtils;

import com.duowan.supersdk.excpreport.report.ExceptionReporter;
import com.duowan.supersdk.excpreport.report.ReportInfo;

/**
 * 异常上报处理基类
 */
public abstract class ExceptionModule {
    /**
     * Working copy for the current report, replaced each time report runs.
     */
    protected ReportInfo log;
    private static ExceptionReporter uploader = new ExceptionReporter();

    static {
        uploader.start();
    }

    /**
     * 每个异常自行设置
     * 名称
     */
    public abstract String getTypeName();

    /**
     * 异常标识
     */
    public abstract int getCode();

    /**
     * 上报入口
     */
    public final void report(String msg, String... params) {
        // fillReport relies on the log that prepareLog just set, so these steps cannot be
        // reordered.
        prepareLog(msg, params);
        fillReport(msg, params);
        afterReport(msg, params);
    }

    public void prepareLog(String msg, String... params) {
        log = (ReportInfo) ReportInfo.getInstance().clone();
    }

    /**
     * 异常上报组装，各个类别可分别重写组装。
     */
    public void fillReport(String msg, String... params) {
        writeReport(msg);
    }

    /**
     * 通用的写入log
     */
    private void writeReport(String msg) {
        if (log == null) {
            return;
        }

        log.setCode(getCode());
        log.setName(getTypeName());
        // The default path stamps the current clock in milliseconds, whereas the crash modules
        // take the time from params.
        log.setActTime("" + System.currentTimeMillis());
        // An empty msg keeps whatever message the clone already held.
        if (!TextUtils.isEmpty(msg)) {
            log.setMsg(msg);
        }

        upload();
    }

    protected void upload() {
        if (log != null) {
            uploader.report("https://game-report.example/app/log.do", log.toQueryString());
        }
    }

    /**
     * 上报后的回调接口
     */
    public void afterReport(String msg, String... params) {
        // empty.
    }
}
