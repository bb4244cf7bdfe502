// Stand-in for the YY account (UDB) open SDK's login answer, com.yy.android.udbopensdk.entity.LoginAck2.
package com.yy.android.udbopensdk.entity;

import com.yy.android.udbopensdk.callback.IUdbResult;

import java.util.ArrayList;
import java.util.List;

/**
 * resCode: 0 ok, 1 captcha needed (picId, picData), 2 second factor needed (dynamicTokenReqs),
 * 3 wrong password, 5 locked, 6 frozen, 7 rejected, 13 login limited, 18 yyuid banned,
 * 97 no such user, 99 retry, 100 bad parameter, 101 wrong verification code.
 */
public class LoginAck2 implements IUdbResult {

    public static class LoginData {
        public long udbuid;
        public String passport;
    }

    public static class DynamicTokenReq {
        /** 2 mobile token, 4 hardware token, 8 SMS code */
        public int tokenType;

        public DynamicTokenReq(int tokenType) {
            this.tokenType = tokenType;
        }
    }

    public int resCode;
    public String description;
    public String reason;
    public String picId;
    public byte[] picData;
    public long yyuid;
    public LoginData loginData = new LoginData();
    public List<DynamicTokenReq> dynamicTokenReqs = new ArrayList<DynamicTokenReq>();

    public LoginAck2(int resCode, String description) {
        this.resCode = resCode;
        this.description = description;
        this.reason = description;
    }

    public String getResCodeInfo() {
        return resCode + ":" + description;
    }
}
