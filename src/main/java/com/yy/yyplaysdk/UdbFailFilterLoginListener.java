/*
 * Routes success and ack errors like the other UDB login listeners, but filters failures. Text
 * starting with -120 is dropped with no handling at all. Text starting with -131 is replaced by a
 * message asking the user to switch networks, and anything else reaches resolveLoginErrorFor
 * unchanged.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbFailFilterLoginListener implements OnResultListener {

    final UDBService mUdbService;

    final String mAccount;

    final String mPassword;

    final String mPassportId;

    public UdbFailFilterLoginListener(UDBService service, String account, String password, String passportId) {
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
    public void onFail(String error) {
        // For example, "-131 ..." reaches the error handler as the network message, while "-120
        // ..." produces nothing, not even a toast.
        if(!error.startsWith("-120")){
            if(error.startsWith("-131")){
                error = "当前网络异常，请切换网络重试";
            }
            UDBService.resolveLoginErrorFor(mUdbService,mAccount,mPassword, mPassportId, null, error);
        }
    }
}
