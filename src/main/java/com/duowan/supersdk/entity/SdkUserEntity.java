/*
 * Write-only holder of a channel user's sid, avatar and numeric guid; it has setters only, so
 * nothing here reads the fields back.
 */
package com.duowan.supersdk.entity;

/**
 * 渠道登录成功后的用户信息，转成json发给check接口
 */
public class SdkUserEntity {

    private String sid;
    private String avatar;
    private long guid;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }
}
