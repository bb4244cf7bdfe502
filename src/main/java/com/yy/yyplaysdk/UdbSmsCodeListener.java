/*
 * Turns the answer to an SMS code send into a toast. resCode 0 shows the localized sent message,
 * any other code shows the ack's description, and a transport failure shows its text. Nothing else
 * is updated.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.SendSmsCodeAck2;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbSmsCodeListener implements OnResultListener {

    final UDBService mUdbService;

    public UdbSmsCodeListener(UDBService service) {
        mUdbService = service;
    }

    @Override
    public void onResult(IUdbResult r) {
        SendSmsCodeAck2 sendSmsCodeAck = (SendSmsCodeAck2)r;
        if(sendSmsCodeAck.resCode == 0){
            ToastUtil.showToast(AppContext.context.getString(ResourceUtil.getStringId("yyml_send_sms_success")));
        }else{
            ToastUtil.showToast(sendSmsCodeAck.description);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtil.showToast(s);
    }
}
