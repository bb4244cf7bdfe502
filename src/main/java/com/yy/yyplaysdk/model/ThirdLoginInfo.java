/*
 * Read-only holder filled from the reply, with no setters. Absent strings stay null and absent
 * numbers read as 0, so a reply without command reads as 0, the log-in case, and one without
 * isUserActivatedCode never asks for a code.
 */
package com.yy.yyplaysdk.model;

/**
 * Union login result (data of check.do). command 0 logs in, 1 logs in and shows loginTips, 2 refuses;
 * isUserActivatedCode 2 asks for an activation code.
 */
public class ThirdLoginInfo {

    private int command;
    private String loginTips;
    private String uid;
    /**
     * guid is a long, while uid and tuid are kept as text.
     */
    private long guid;
    private String sid;
    private String credit;
    private String tuid;
    private String nickname;
    private String portrait;
    private int gender;
    /**
     * gender and adult are plain ints, 0 when absent.
     */
    private int adult;
    private int isUserActivatedCode;

    public int getCommand() {
        return command;
    }

    public String getLoginTips() {
        return loginTips;
    }

    public String getUid() {
        return uid;
    }

    public long getGuid() {
        return guid;
    }

    public String getSid() {
        return sid;
    }

    public String getCredit() {
        return credit;
    }

    public String getTuid() {
        return tuid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getGender() {
        return gender;
    }

    public int getAdult() {
        return adult;
    }

    public int getIsUserActivatedCode() {
        return isUserActivatedCode;
    }
}
