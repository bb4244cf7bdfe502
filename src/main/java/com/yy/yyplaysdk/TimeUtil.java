package com.yy.yyplaysdk;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * Current time in seconds since the epoch; identify codes are stamped and aged with it.
     */
    public static long now() {
        // Integer division drops the milliseconds: 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
