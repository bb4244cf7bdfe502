/*
 * Enables the SMS countdown button only while the phone input reports itself valid and the passed
 * text has at least 11 characters, so a 10-digit entry keeps it disabled.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.PhoneInputView;

/**
 * BindMobileFragment.java phoneInput.setmListener
 */

class BindMobilePhoneListener implements PhoneInputView.PhoneInputListener {
    final BindMobileFragment fragment;

    BindMobilePhoneListener(BindMobileFragment context) {
        fragment = context;
    }

    @Override
    public void onToggleValid(
            CharSequence phone) {
        fragment.smsCodeView.setCountDownEnable(fragment.phoneInput.isValid()
                && phone.length() >= 11);
    }
}
