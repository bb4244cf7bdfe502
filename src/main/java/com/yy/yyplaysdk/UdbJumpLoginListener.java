/*
 * Routes a jump login answer. A LoginAck2 with resCode 0 goes to exchangeTicketFor. A non-zero
 * ack, or a failure message, goes to resolveLoginErrorFor along with the account, password and
 * passport id. The result is cast straight to LoginAck2, so any other result type throws.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbJumpLoginListener implements OnResultListener{

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    final String mPassportId;

    public UdbJumpLoginListener(UDBService service, String account, String password, String passportId) {
        mUdbService = service;
        mAccount = account;
        mPassword = password;
        mPassportId = passportId;
    }

    @Override
    public void onResult(IUdbResult r) {
        LoginAck2 loginAck = (LoginAck2)r;
        if(loginAck.resCode == 0){
            UDBService.exchangeTicketFor(mUdbService,loginAck,mAccount,mPassword,mPassportId);
        }else{
            UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, loginAck, null);
        }
    }

    @Override
    public void onFail(String errMsg) {
        UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, errMsg);
    }
}
