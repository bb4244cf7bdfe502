/*
 * Mutable bean of nine anti-addiction fields: three flags (fcm, pop, allowClose) and six numbers,
 * each with its own getter and setter. Nothing checks one field against another. The flags default
 * to false and the numbers to 0, so an instance that was never filled reads as all flags off and
 * all numbers zero.
 */
package com.yy.yyplaysdk.model.entity;

public class AntiAddictionEntity {

    private boolean fcm;
    private boolean pop;
    private boolean allowClose;
    private int status;
    /**
     * The only long field. Unlike the int fields below, it can hold values beyond the int limit of
     * about 2.1 billion.
     */
    private long qinMillisecond;
    /**
     * remainCount, playTimeLimit and remainTime also appear with the same int types in
     * AntiAddictionRealNameStatus. Nothing here ties them to each other or to timeWindow.
     */
    private int remainCount;
    private int playTimeLimit;
    private int remainTime;
    private int timeWindow;

    public boolean isFcm() {
        return fcm;
    }

    public void setFcm(boolean fcm) {
        this.fcm = fcm;
    }

    public boolean isPop() {
        return pop;
    }

    public void setPop(boolean pop) {
        this.pop = pop;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getQinMillisecond() {
        return qinMillisecond;
    }

    public void setQinMillisecond(long qinMillisecond) {
        this.qinMillisecond = qinMillisecond;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getPlayTimeLimit() {
        return playTimeLimit;
    }

    public void setPlayTimeLimit(int playTimeLimit) {
        this.playTimeLimit = playTimeLimit;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getTimeWindow() {
        return timeWindow;
    }

    public void setTimeWindow(int timeWindow) {
        this.timeWindow = timeWindow;
    }
}
