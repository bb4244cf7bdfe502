package com.yy.yyplaysdk.model.entity;

/**
 * Session id returned in data.
 */
public class SidEntity {

    /**
     * Null when the reply's data has no sid.
     */
    private String sid;

    public String getSid() {
        return sid;
    }
}
