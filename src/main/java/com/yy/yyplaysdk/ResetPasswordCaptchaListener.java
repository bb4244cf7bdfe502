/*
 * Requests an SMS code with type "3" for the reset screen's phone when its count button is
 * pressed; with an invalid phone no request is made.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.SmsCodeView;

class ResetPasswordCaptchaListener implements SmsCodeView.CountClickListener {

    final ResetPasswordFragment fragment;

    ResetPasswordCaptchaListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountButtonClick(final StateCallback callback) {
        if (fragment.phoneInput.isValid()) {
            AccountHelper.getAccountService().sendSmsCode(fragment.phoneInput.getPhone(), "3", callback, fragment);
        }

    }

}
