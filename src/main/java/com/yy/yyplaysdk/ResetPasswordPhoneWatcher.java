/*
 * Enables the reset screen's SMS countdown only while the phone is valid and the text is at least
 * 11 characters long.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.PhoneInputView;

class ResetPasswordPhoneWatcher implements PhoneInputView.PhoneInputListener {

    final ResetPasswordFragment fragment;

    ResetPasswordPhoneWatcher(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onToggleValid(CharSequence text) {
        fragment.captchaView.setCountDownEnable(fragment.phoneInput.isValid() && text.length() >= 11);
    }

}
