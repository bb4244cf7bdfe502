/*
 * Requests an SMS code with type "2" for the number typed on the bind-phone screen when its count
 * button is pressed; an invalid number sends nothing and the callback is not passed on.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.SmsCodeView;

class BindMobileCaptchaListener implements SmsCodeView.CountClickListener {

    final BindMobileFragment2 fragment;

    BindMobileCaptchaListener(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountButtonClick(StateCallback callback) {
        if (this.fragment.phoneInput.isValid()) {
            AccountHelper.getAccountService().sendSmsCode(this.fragment.phoneInput.getPhone(), "2", callback, fragment);
        }
    }

}
