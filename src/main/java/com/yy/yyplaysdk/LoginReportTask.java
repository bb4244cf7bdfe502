/*
 * Builds one login statistics record and hands it to the statistics module as a Login_report
 * event, taking the elapsed time from the timer stored under the same key. Any exception is caught
 * and logged, and no record is written then.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;

import java.util.HashMap;
import java.util.Map;

public class LoginReportTask implements Runnable {
    final XGameSDKStatisModule statisModule;
    final String key;
    final JLoginHistoryItem item;
    final int accountType;
    final int loginStatus;
    final String reason;
    final long udbid;

    public LoginReportTask(XGameSDKStatisModule module, String key, JLoginHistoryItem item, int accountType, int loginStatus, String reason, long udbid) {
        this.statisModule = module;
        this.key = key;
        this.item = item;
        this.accountType = accountType;
        this.loginStatus = loginStatus;
        this.reason = reason;
        this.udbid = udbid;
    }

    @Override
    public void run() {
        try {
            // A key with no stored timer gives null here, so the durationTime line throws into the
            // catch block.
            TimeTracker timeTracker = statisModule.timeTracker.timers.get(key);
            Map<String, String> items = new HashMap<String, String>();
            items.put("yyUid", "" + item.uid);
            items.put("accountType", "" + accountType);
            items.put("loginStatus", "" + loginStatus);
            // Whole seconds since the timer's start mark, cast to int; a timer never started is
            // marked now and reports 0.
            items.put("durationTime", "" +  (int)timeTracker.elapsedSinceStart());
            items.put("reason", reason);
            items.put("udbid", "" + udbid);
            statisModule.reportToDb(key, "Login_report", items);
        } catch (Exception ex) {
            Logger.error(this, ex.getMessage());
        }
    }
}
