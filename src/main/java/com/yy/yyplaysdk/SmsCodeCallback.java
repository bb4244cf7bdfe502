/*
 * When the count button is pressed, asks the account service to send an SMS code to the fragment's
 * mobile number with type "6". An empty number sends nothing.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.ui.SmsCodeView;

class SmsCodeCallback implements SmsCodeView.CountClickListener {

    final MobileVerifyFragment fragment;

    SmsCodeCallback(MobileVerifyFragment mobileVerifyFragment) {
        this.fragment = mobileVerifyFragment;
    }

    @Override
    public void onCountButtonClick(StateCallback callback) {
        if (!TextUtils.isEmpty(fragment.getMobile())) {
            AccountHelper.getAccountService().sendSmsCode(fragment.getMobile(), "6", callback, fragment);
        }
    }
}
