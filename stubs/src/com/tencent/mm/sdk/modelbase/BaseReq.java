// Stand-in for the WeChat OpenSDK request base, com.tencent.mm.sdk.modelbase.BaseReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    /** 1 = sign-in (SendAuth) */
    public abstract int getType();
}
