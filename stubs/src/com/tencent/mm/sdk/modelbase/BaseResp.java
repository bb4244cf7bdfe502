// Stand-in for the WeChat OpenSDK response base, com.tencent.mm.sdk.modelbase.BaseResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_AUTH_DENIED = -4;

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /** 1 = sign-in (SendAuth) */
    public abstract int getType();
}
