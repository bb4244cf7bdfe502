package com.yy.yyplaysdk;

import com.duowan.supersdk.report.Reporter;

/**
 * Counts the game SDK's events (selflogin, unionlogin, selfsdkinit, selfsdkinstall) through the
 * platform's event statistics.
 */
public class Analytics {

    public static void onEvent(String event) {
        // Only the event name is reported; no values are attached.
        Reporter.report(event);
    }
}
