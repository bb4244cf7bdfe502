/*
 * Requests an SMS code when the code view's count button is clicked, but only if the phone input
 * is valid. It passes the untrimmed phone from getPhone(), the fixed type string "2", the view's
 * state callback and the fragment to the account service.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.SmsCodeView;

/**
 * BindMobileFragment.java smsCodeView.setCountButtonClickListener
 */

class BindMobileSmsListener implements SmsCodeView.CountClickListener {
    final BindMobileFragment fragment;

    BindMobileSmsListener(BindMobileFragment context) {
        fragment = context;
    }

    @Override
    public void onCountButtonClick(
            StateCallback callback) {
        if (fragment.phoneInput.isValid()) {
            AccountHelper.getAccountService()
                    .sendSmsCode(fragment.phoneInput.getPhone(),
                            "2",
                            callback,
                            fragment);
        }
    }
}
