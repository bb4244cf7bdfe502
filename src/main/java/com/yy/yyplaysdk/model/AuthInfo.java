/*
 * Plain holder pairing an integer auth status with a message; the status is 0 and the message null
 * until set.
 */
package com.yy.yyplaysdk.model;

public class AuthInfo {

    private int authStatus;
    private String message;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
