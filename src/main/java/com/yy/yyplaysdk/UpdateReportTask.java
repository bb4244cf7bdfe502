package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one update statistics record and hands it to the statistics module under the caller's
 * event name. The record holds current and new version, network type, status, reason and the
 * incremental flag. Exceptions are caught and logged, and no record is written then.
 */
public class UpdateReportTask implements Runnable {
    final XGameSDKStatisModule statisModule;
    final String key;
    final String curVersion;
    final String newVersion;
    final int updateStatus;
    final String reason;
    final int incrUpdate;
    final String eventName;

    public UpdateReportTask(XGameSDKStatisModule module, String key, String curVersion, String newVersion, int updateStatus, String reason, int incrUpdate, String eventName) {
        this.statisModule = module;
        this.key = key;
        this.curVersion = curVersion;
        this.newVersion = newVersion;
        this.updateStatus = updateStatus;
        this.reason = reason;
        this.incrUpdate = incrUpdate;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            TimeTracker timeTracker = statisModule.timeTracker.timers.get(key);
            Map<String, String> items = new HashMap<String, String>();
            // The uid field is always sent as 0 for update records.
            items.put("yyUid", "0");
            items.put("curVersion", curVersion);
            items.put("newVersion", newVersion);
            // Network type is read when the task runs, not when it is created.
            items.put("network", MetaDataReader.getNetworkType());
            items.put("updateStatus", "" + updateStatus);
            items.put("reason", reason);
            items.put("isIncrUpdate", "" + incrUpdate);
            statisModule.reportToDb(key, eventName, items);
        } catch (Exception ex) {
            Logger.error(this, ex.getMessage());
        }
    }
}
