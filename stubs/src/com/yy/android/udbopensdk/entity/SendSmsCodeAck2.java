// Stand-in for the YY account (UDB) open SDK's SMS answer, com.yy.android.udbopensdk.entity.SendSmsCodeAck2.
package com.yy.android.udbopensdk.entity;

import com.yy.android.udbopensdk.callback.IUdbResult;

/**
 * resCode 0 when the code was sent; otherwise description says why not.
 */
public class SendSmsCodeAck2 implements IUdbResult {

    public int resCode;
    public String description;

    public SendSmsCodeAck2(int resCode, String description) {
        this.resCode = resCode;
        this.description = description;
    }
}
