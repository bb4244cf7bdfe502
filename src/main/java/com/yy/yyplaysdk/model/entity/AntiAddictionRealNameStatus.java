/*
 * Bean for a real-name status result: two int codes (code and checkStatus), three int counters
 * that share their names with AntiAddictionEntity, and a msg string. Each field has a plain getter
 * and setter. The ints default to 0 and msg to null.
 */
package com.yy.yyplaysdk.model.entity;

public class AntiAddictionRealNameStatus {

    private int code;
    private int checkStatus;
    private int remainCount;
    private int playTimeLimit;
    private int remainTime;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
