/*
 * Routes a login result. resCode 0 leads to exchangeTicketFor. A non-zero ack or a failure string
 * leads to resolveLoginErrorFor with the account, password and passport id captured at
 * construction.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbResultLoginListener implements OnResultListener {

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    final String mPassportId;

    public UdbResultLoginListener(UDBService service, String account, String password, String passportId) {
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


    /**
     * Failure text is forwarded as is, unlike UdbFailFilterLoginListener, which drops or rewrites
     * some prefixes.
     */
    @Override
    public void onFail(String error) {
        UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, error);
    }

}
