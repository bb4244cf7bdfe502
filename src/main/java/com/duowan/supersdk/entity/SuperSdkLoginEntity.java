/*
 * Read-only model of the check reply: a top-level status and message, with the login details in
 * Data. Those details are the command that decides the outcome, uid and tuid, the credit and
 * extend strings, sid, the tip text and profile fields. There are no setters, so the fields get
 * values only from outside, as when the JSON is parsed.
 */
package com.duowan.supersdk.entity;

/**
 * check接口返回的登录数据实体
 */
public class SuperSdkLoginEntity {

    /**
     * status : 200
     * message : ""
     * data : {"command":0,"uid":1,"tuid":"","credit":"","extend":"","sid":"","loginTips":"",
     *         "nickname":"","portrait":"","gender":0}
     */

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * 0 登录成功，1 登录成功并提示 loginTips，2 拒绝登录
         */
        private int command;
        /**
         * Unlike the string tuid, uid is a long, matching the numeric uid in the sample reply.
         */
        private long uid;
        private String tuid;
        private String credit;
        private String extend;
        private String sid;
        private String loginTips;
        private String nickname;
        private String portrait;
        /**
         * gender is an int code; the sample reply shows 0.
         */
        private int gender;

        public int getCommand() {
            return command;
        }

        public long getUid() {
            return uid;
        }

        public String getTuid() {
            return tuid;
        }

        public String getCredit() {
            return credit;
        }

        public String getExtend() {
            return extend;
        }

        public String getSid() {
            return sid;
        }

        public String getLoginTips() {
            return loginTips;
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
    }
}
