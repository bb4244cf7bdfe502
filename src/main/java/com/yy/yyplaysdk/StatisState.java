/*
 * Stored model holding one TimeTracker per string key, starting empty.
 */
package com.yy.yyplaysdk;

import java.util.HashMap;
import java.util.Map;

public class StatisState extends BaseDbModel {
    public Map<String, TimeTracker> timers = new HashMap<String, TimeTracker>();
    public StatisState() {

    }
}
