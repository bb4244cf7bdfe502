// Stand-in for the YY account (UDB) open SDK's captcha answer, com.yy.android.udbopensdk.entity.GetPicCodeAck.
package com.yy.android.udbopensdk.entity;

import com.yy.android.udbopensdk.callback.IUdbResult;

public class GetPicCodeAck implements IUdbResult {

    public byte[] imgByte;
    public String strInternalId;

    public GetPicCodeAck(byte[] imgByte, String strInternalId) {
        this.imgByte = imgByte;
        this.strInternalId = strInternalId;
    }
}
