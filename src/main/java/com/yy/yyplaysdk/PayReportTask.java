/*
 * Builds one pay statistics record and hands it to the statistics module as a Pay_report event,
 * using the timer stored under the same key. Exceptions are caught and logged, and no record is
 * written then; this includes a missing timer, which leaves timeTracker null.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;

import java.util.HashMap;
import java.util.Map;

public class PayReportTask implements Runnable {
    final XGameSDKStatisModule statisModule;
    final String key;
    final String appOrderId;
    final String sdkOrderId;
    final String payStatus;
    final String reason;
    final String payType;

    public PayReportTask(XGameSDKStatisModule module, String key, String appOrderId, String sdkOrderId, String payStatus, String reason, String payType) {
        this.statisModule = module;
        this.key = key;
        this.appOrderId = appOrderId;
        this.sdkOrderId = sdkOrderId;
        this.payStatus = payStatus;
        this.reason = reason;
        this.payType = payType;
    }

    @Override
    public void run() {
        try {
            TimeTracker timeTracker = statisModule.timeTracker.timers.get(key);
            Map<String, String> items = new HashMap<String, String>();
            items.put("appOrderId", appOrderId);
            items.put("sdkOrderId", sdkOrderId);
            items.put("payStatus", payStatus);
            items.put("reason", reason);
            // Whole seconds since the timer's end mark, truncated; a timer with no end mark is
            // marked now and reports 0.
            items.put("durationTime", "" + timeTracker.elapsedSinceEnd());
            items.put("payType", payType);
            statisModule.reportToDb(key, "Pay_report", items);
        } catch (Exception ex) {
            Logger.error(this, ex.getMessage());
        }
    }
}
