/*
 * Holds the result of the initialization call: a status code, a message and a nested Data block.
 * Data tells whether login is open, whether registration and recharge are allowed, and the tip
 * text to show when they are not. It also holds a notice, channel extra text and a plug code. Both
 * classes are getter and setter beans with no logic of their own.
 */
package com.duowan.supersdk.entity;

/**
 * 接口初始化返回的数据实体
 */
public class SdkInitResult {

    /**
     * status : 1
     * message : ""
     * data : {"open":true,"notice":{"title":"通告","url":"..."}}
     */

    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, a Data instance can only be created through an enclosing
     * SdkInitResult instance.
     */
    public class Data {
        /**
         * open : true
         * closeTips : "无法用此账号登录"
         * registTips : "在XX时间开放"
         * rechargeTips : "在XX时间开放"
         * regist : true
         * recharge : true
         * notice : {"title":"通告","url":"..."}
         * channelExtra : "thirdpartyName"
         * plugcode plugCode码
         */

        private boolean open;
        /**
         * Tip text for when open is false.
         */
        private String closeTips;
        private String registTips;
        private String rechargeTips;
        /**
         * Unlike open, which defaults to false, regist and recharge default to true, so they read
         * as allowed until a setter changes them.
         */
        private boolean regist = true;
        private boolean recharge = true;
        private SdkInitNotice notice;
        private String channelExtra;
        /**
         * Reads 0 until setPlugCode is called.
         */
        private long plugCode;


        /**
         * Uses a get prefix, while the other two flags use is.
         */
        public boolean getOpen() {
            return open;
        }
        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getCloseTips() {
            return closeTips;
        }
        public void setCloseTips(String closeTips) {
            this.closeTips = closeTips;
        }

        public String getChannelExtra() {
            return channelExtra;
        }
        public SdkInitNotice getNotice() {
            return notice;
        }
        public void setNotice(SdkInitNotice notice) {
            this.notice = notice;
        }
        public void setChannelExtra(String channelExtra) {
            this.channelExtra = channelExtra;
        }

        public boolean isRegist() {
            return regist;
        }
        public void setRegist(boolean regist) {
            this.regist = regist;
        }
        public String getRegistTips() {
            return registTips;
        }
        public void setRegistTips(String registTips) {
            this.registTips = registTips;
        }
        public boolean isRecharge() {
            return recharge;
        }
        public void setRecharge(boolean recharge) {
            this.recharge = recharge;
        }
        public String getRechargeTips() {
            return rechargeTips;
        }
        public void setRechargeTips(String rechargeTips) {
            this.rechargeTips = rechargeTips;
        }
        public long getPlugCode() {
            return plugCode;
        }
        public void setPlugCode(long plugCode) {
            this.plugCode = plugCode;
        }
    }
}
