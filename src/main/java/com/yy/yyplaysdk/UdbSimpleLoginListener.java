/*
 * Login result listener for flows without a passport id. It uses the same resCode 0 versus error
 * routing, passing null wherever the other UDB listeners pass the passport id.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbSimpleLoginListener implements OnResultListener {

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    public UdbSimpleLoginListener(UDBService service, String account, String password) {
        mUdbService = service;
        mAccount = account;
        mPassword = password;
    }

    @Override
    public void onResult(IUdbResult r) {
        LoginAck2 loginAck = (LoginAck2)r;
        if(loginAck.resCode == 0){
            // The null fourth argument is the passport id slot.
            UDBService.exchangeTicketFor(mUdbService,loginAck,mAccount,mPassword,null);
        }else{
            UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, null, loginAck, null);
        }
    }

    @Override
    public void onFail(String s) {
        UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, null, null, s);
    }
}
