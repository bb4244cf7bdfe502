package com.yy.yyplaysdk.model;

/**
 * Account returned in data by the account API. The field names are the wire names: the whole object
 * is also sent as JSON to the union login.
 */
public class User {

    private long uid;
    private String account;
    private String password;
    private int accountType;
    private String cookie;
    private String token;
    private String mobile;

    public long getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The only mutable field. A password set here goes into the JSON sent to the union login.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getCookie() {
        return cookie;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
