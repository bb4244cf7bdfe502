/*
 * Orders login history rows by descending ts, so the most recent comes first. compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.util.Comparator;

class HistoryComparator implements Comparator{
	HistoryComparator(LoginManager loginManager){
		owner = loginManager;
	}
	final LoginManager owner;
	/**
	 * Example: ts 900 against ts 500 returns -1, so the 900 row sorts ahead. Equal ts returns 0,
	 * and Collections.sort keeps those rows in their existing order.
	 */
	public int compareByTime(JLoginHistoryItem mSo1, JLoginHistoryItem mSo2) {
        if (mSo1.ts > mSo2.ts) {  
            return -1;  
        } else if (mSo1.ts == mSo2.ts) {  
            return 0;  
        } else {  
            return 1;  
        }  
    }

	@Override
	public int compare(Object mSo1, Object mSo2) {
		return compareByTime((JLoginHistoryItem) mSo1, (JLoginHistoryItem) mSo2);
	}
}
