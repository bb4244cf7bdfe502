/*
 * Creates the statistics DbRegistry and its DirHandle, both named .statis, on class load;
 * getStatisReporter looks up the StatisReporter in that registry.
 */
package com.yy.yyplaysdk;

public class StatisHolder {
    public static DbRegistry statisStore;

    public static DirHandle statisLoader;

    static {
        statisStore = new DbRegistry(".statis");
        statisLoader = new DirHandle(".statis", statisStore);
    }

    public static StatisReporter getStatisReporter() {
        return statisStore.get(StatisReporter.class);
    }
}
