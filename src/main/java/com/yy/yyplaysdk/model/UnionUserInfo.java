/*
 * Mutable bean with a getter and setter per field, so whoever builds it copies values in one at a
 * time. It holds none of ThirdLoginInfo's uid, loginTips, adult or activation fields, and it has
 * avatar where ThirdLoginInfo has portrait.
 */
package com.yy.yyplaysdk.model;

/**
 * User of a union login, built from a ThirdLoginInfo and kept in the login history.
 */
public class UnionUserInfo {

    /**
     * A primitive long, 0 until setGuid is called.
     */
    private long guid;
    private String sid;
    private String credit;
    private String nickname;
    private String avatar;
    private int gender;
    private String tuid;
    /**
     * Nothing in this class assigns it, so it reads 0 until the caller sets it.
     */
    private int loginPlatfrom;

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public int getLoginPlatfrom() {
        return loginPlatfrom;
    }

    public void setLoginPlatfrom(int loginPlatfrom) {
        this.loginPlatfrom = loginPlatfrom;
    }
}
