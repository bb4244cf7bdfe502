/*
 * Requests an SMS code with type "6" for the mobile stored on the current login item; when
 * getPhone returns an empty number, the press sends nothing.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.ui.SmsCodeView;

class VerifyNewMobileCaptchaListener implements SmsCodeView.CountClickListener {

    final VerifyNewMobileFragment fragment;

    VerifyNewMobileCaptchaListener(VerifyNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountButtonClick(StateCallback callback) {

        if (!TextUtils.isEmpty(this.fragment.getPhone())) {
            AccountHelper.getAccountService().sendSmsCode(this.fragment.getPhone(), "6", callback, fragment);
        }

    }

}
