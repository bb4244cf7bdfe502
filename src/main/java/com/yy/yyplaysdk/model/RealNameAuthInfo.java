package com.yy.yyplaysdk.model;

/**
 * Real-name state of the logged-in user (data of getRealName.do). authStatus 1 means verified;
 * realNameBeforeLogin / realNameBeforePay say whether the game asks for verification before login
 * or before pay.
 */
public class RealNameAuthInfo {

    private int authStatus;
    private String realName;
    private boolean realNameBeforeLogin;
    private boolean realNameBeforePay;

    /**
     * The state used when the server could not be asked: not verified, and nothing required.
     */
    public static RealNameAuthInfo createIntance() {
        // All fields keep their defaults: authStatus 0, both requirement flags false, realName
        // null.
        return new RealNameAuthInfo();
    }

    /**
     * True while verification is still to be done before login.
     */
    public boolean hasRealNameBeforeLogin() {
        // Example: realNameBeforeLogin true with authStatus 0 gives true, and with authStatus 1
        // gives false.
        return realNameBeforeLogin && authStatus != 1;
    }

    /**
     * True while verification is still to be done before pay.
     */
    public boolean hasRealNameBeforePay() {
        return realNameBeforePay && authStatus != 1;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * Setting 1 makes both hasRealNameBefore checks false.
     */
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getRealName() {
        return realName;
    }
}
