/*
 * Runnable that hands an array of string items to the statistics module's saveItems, first logging
 * the item count when the module is in debug mode.
 */
package com.yy.yyplaysdk;

import android.util.Log;

import com.yy.yyplaysdk.serversdk.module.statis.XGameSDKStatisModule;

public class StatisSaveTask implements Runnable {
    final XGameSDKStatisModule statisModule;
    final String[] strs;

    public StatisSaveTask(XGameSDKStatisModule module, String[] strs) {
        this.statisModule = module;
        this.strs = strs;
    }

    @Override
    public void run() {
        if (statisModule.debugMode) {
            Log.d("peter", "savedb :=" + strs.length);
        }

        statisModule.saveItems(strs);
    }
}
