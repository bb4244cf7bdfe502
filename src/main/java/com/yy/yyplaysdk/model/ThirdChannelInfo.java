/*
 * Holds four strings, an id and a key for each of qq and wx, with a plain getter and setter for
 * each. Every field starts null, and nothing checks or links the values, so an id can be set
 * without its key.
 */
package com.yy.yyplaysdk.model;

public class ThirdChannelInfo {
    private String qqId;
    private String qqKey;
    private String wxId;
    private String wxKey;

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getWxKey() {
        return wxKey;
    }

    public void setWxKey(String wxKey) {
        this.wxKey = wxKey;
    }
}
