package com.yy.yyplaysdk.model;

/**
 * Envelope shared by every reply of the game servers: {"code":0,"msg":"","data":...}. A code other
 * than 0 is an error, delivered to the callback's onReceivedError instead of onResponse.
 */
public class BaseModel {

    /**
     * A reply without code parses as 0, the success value.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
