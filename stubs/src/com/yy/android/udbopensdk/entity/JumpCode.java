// Stand-in for the YY account (UDB) open SDK's ticket answer, com.yy.android.udbopensdk.entity.JumpCode.
package com.yy.android.udbopensdk.entity;

import com.yy.android.udbopensdk.callback.IUdbResult;

/**
 * The one-time ticket ExchangeTicket issues for a signed-in yyuid.
 */
public class JumpCode implements IUdbResult {

    private final byte[] otps;

    public JumpCode(byte[] otps) {
        this.otps = otps;
    }

    public byte[] getOtps() {
        return otps;
    }
}
