/*
 * Pairs each login method with an integer code, turns codes back into constants, and translates a
 * constant into the protocol's LocalLoginType. resolveForSourceState lets the screen a login came
 * from override the stored type. Only on the account login page is the page's own numbering, read
 * by fromAccountPageValue, used instead. That page numbering differs from the codes in fromValue
 * for 5, 7 and 8.
 */
package com.yy.yyplaysdk.serversdk.module.account;

import com.yy.yyplaysdk.serversdk.protocol.LocalLoginType;

public enum LoginType {
    LoginType_Null(-1),
    LoginType_Phone(1),
    LoginType_Account(2),
    LoginType_Guest(3),
    LoginType_AutoGrabPhone(4),
    LoginType_Cookie(20),
    LoginType_WeiXin(6),
    LoginType_UDB(5),//YY账号
    LoginType_QQ(7),
    LoginType_IMEI(8);


    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes, and -1 itself, come back as LoginType_Null rather than null; for example,
     * fromValue(9) gives LoginType_Null.
     */
    public static LoginType fromValue(int value) {

        LoginType type = LoginType_Null;

        switch (value) {
            case 1:
                type = LoginType_Phone;
                break;
            case 2:
                type = LoginType_Account;
                break;
            case 3:
                type = LoginType_Guest;
                break;
            case 4:
                type = LoginType_AutoGrabPhone;
                break;
            case 6:
                type = LoginType_WeiXin;
                break;
            case 20:
                type = LoginType_Cookie;
                break;
            case 5:
                type = LoginType_UDB;
                break;
            case 7:
                type = LoginType_QQ;
                break;
            case 8:
                type = LoginType_IMEI;
                break;
        }

        return type;
    }

    /**
     * Types without a case here, including Phone, Guest, AutoGrabPhone and Null, fall to
     * Type_Account. IMEI, not Guest, is the one sent as Type_Guest.
     */
    public LocalLoginType toLocalLoginType() {
        LocalLoginType targetType = LocalLoginType.Type_Account;

        switch (this) {
            case LoginType_Cookie:
                targetType = LocalLoginType.Type_Cookie;
                break;
            case LoginType_WeiXin:
                targetType = LocalLoginType.Type_Weixin;
                break;
            case LoginType_UDB:
                targetType = LocalLoginType.Type_YY;
                break;
            case LoginType_QQ:
                targetType = LocalLoginType.Type_QQ;
                break;
            case LoginType_IMEI:
                targetType = LocalLoginType.Type_Guest;
                break;
            default:
                break;
        }

        return targetType;
    }

    public LoginType resolveForSourceState(SourceState state, int pageState) {
        LoginType targetType = this;

        // Switching on an enum throws NullPointerException if state is null. Every state other
        // than AccountLoginPage leaves this type unchanged.
        switch (state) {
            case AccountLoginPage:
                targetType = fromAccountPageValue(pageState);
                break;
        }

        return targetType;
    }

    //登录页面切换状态
    public LoginType fromAccountPageValue(int value) {

        LoginType type = null;

        // Page value 7 yields LoginType_UDB and 8 yields LoginType_QQ, whereas fromValue(7) gives
        // QQ. Values 5, 20 and any others default to LoginType_Account, so the result is never
        // null.
        switch (value) {
            case 1:
                type = LoginType_Phone;
                break;
            case 2:
                type = LoginType_Account;
                break;
            case 3:
                type = LoginType_Guest;
                break;
            case 4:
                type = LoginType_AutoGrabPhone;
                break;
            case 8:
                type = LoginType_QQ;
                break;
            case 6:
                type = LoginType_WeiXin;
                break;
            case 7:
                type = LoginType_UDB;
                break;
            default:
                type = LoginType_Account;
                break;
        }

        return type;
    }

}
