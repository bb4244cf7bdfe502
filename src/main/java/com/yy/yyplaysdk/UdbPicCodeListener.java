/*
 * Delivers a fetched captcha picture. The ack's image bytes and internal id go to whichever
 * refresh listener UDBService currently holds, and nothing happens if none is set. A failure only
 * shows its text as a toast.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.entity.GetPicCodeAck;
import com.yy.yyplaysdk.loginregister.UDBService;

public class UdbPicCodeListener implements OnResultListener {

    final UDBService mUdbService;

    public UdbPicCodeListener(UDBService service) {
        mUdbService = service;
    }

    @Override
    public void onResult(IUdbResult rt) {
        GetPicCodeAck getPicCodeAck = (GetPicCodeAck)rt;
        CaptchaCallback refreshListener = UDBService.getUdbRefreshListener(mUdbService);
        if(refreshListener != null) {
            // The arguments follow CaptchaCallback's order: image first, then id.
            refreshListener.onCaptchaReceived(getPicCodeAck.imgByte, getPicCodeAck.strInternalId);
        }
    }

    @Override
    public void onFail(String s) {
        ToastUtil.showToast(s);
    }
}
