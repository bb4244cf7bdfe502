/*
 * Records start and end marks in milliseconds and reports whole seconds since either; a null mark
 * means it was never set.
 */
package com.yy.yyplaysdk;

public class TimeTracker {
    public Long startTime;
    public Long endTime;

    public TimeTracker() {

    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markEnd() {
        endTime = System.currentTimeMillis();
    }

    /**
     * A missing start is set to now, so the first call gives 0; 2999 ms elapsed yields 2 after
     * integer division.
     */
    public long elapsedSinceStart() {
        if (null == startTime) {
            startTime = System.currentTimeMillis();
        }

        return (System.currentTimeMillis() - startTime) / 1000;
    }

    public long elapsedSinceEnd() {
        if (null == endTime) {
            endTime = System.currentTimeMillis();
        }

        return (System.currentTimeMillis() - endTime) / 1000;
    }
}
