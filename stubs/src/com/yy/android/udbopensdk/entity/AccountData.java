// Stand-in for the YY account (UDB) open SDK's saved-account row, com.yy.android.udbopensdk.entity.AccountData (filled by AccountFactory).
package com.yy.android.udbopensdk.entity;

public class AccountData {

    public String pwd;
    public String accountName;
    public String last_loginTime;
    public int last_loginType;
    public String logmsg;
    public int loginType;
    public String accountInfo;
    public long yyUid;
    public long yyid;
    public long udbUid;
    public String mobilePhone;
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccount() {
        return accountName;
    }
}
