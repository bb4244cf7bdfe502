/*
 * Routes a UDB login result. A LoginAck2 with resCode 0 goes on to UDBService.exchangeTicketFor
 * with the account, password and passport id. A non-zero code passes the ack, and a transport
 * failure passes its text, to resolveLoginErrorFor; these two branches never pass both.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbAckLoginListener implements OnResultListener {

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    final String mPassportId;

    public UdbAckLoginListener(UDBService service, String account, String password, String passportId) {
        mUdbService = service;
        mAccount = account;
        mPassword = password;
        mPassportId = passportId;
    }

    @Override
    public void onResult(IUdbResult r) {
        // The cast is unchecked, so this listener only fits calls that answer with a LoginAck2.
        LoginAck2 loginAck = (LoginAck2)r;
        if(loginAck.resCode == 0){
            UDBService.exchangeTicketFor(mUdbService,loginAck,mAccount,mPassword,mPassportId);
        }else{
            UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, loginAck, null);
        }
    }

    @Override
    public void onFail(String s) {
        UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, s);
    }
}
