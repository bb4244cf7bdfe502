/*
 * Maps each account kind to a fixed integer code and back. fromValue reverses getValue by
 * switching on the *_VALUE constants, which hold the same numbers that are passed to the
 * constructors. Any code outside 1 to 4 gives null.
 */
package com.yy.yyplaysdk.serversdk.module.account;

public enum AccountType {
    AccountType_Mac(1),
    AccountType_Cookie(2),
    AccountType_YY(3),
    AccountType_WeiXin(4);

    private final int value;
    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null rather than throwing for an unknown code, so callers must check the result. For
     * example, fromValue(4) gives AccountType_WeiXin, while fromValue(5) gives null.
     */
    public static AccountType fromValue(int value) {
        AccountType type = null;
        switch (value) {
            case AccountType_Mac_VALUE:
                type = AccountType_Mac;
                break;
            case AccountType_Cookie_VALUE:
                type = AccountType_Cookie;
                break;
            case AccountType_YY_VALUE:
                type = AccountType_YY;
                break;
            case AccountType_WeiXin_VALUE:
                type = AccountType_WeiXin;
                break;
            default:
                break;
        }
        return type;
    }

    public static final int AccountType_Mac_VALUE = 1;
    public static final int AccountType_Cookie_VALUE = 2;
    public static final int AccountType_YY_VALUE = 3;
    public static final int AccountType_WeiXin_VALUE = 4;
}
