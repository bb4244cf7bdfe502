/*
 * Second-step verification kinds that UDBService.onYYLoginError reports through
 * LoginCallback.onLoginResult.
 */
package com.yy.yyplaysdk.loginregister;

public enum UdbLoginType {
    YY_ACK_TYPE_UNKNOWN,
    YY_ACK_TYPE_PIC,
    YY_ACK_TYPE_SMS,
    YY_ACK_TYPE_HW,
    YY_ACK_TYPE_MOB
}
