/*
 * Enables the bind screen's SMS countdown only while the phone input reports valid and the text
 * has at least 11 characters; for example, 10 digits keep it disabled.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.PhoneInputView;

/**
 * 负责监听phoneInput的文本变化
 */
class BindMobilePhoneWatcher implements PhoneInputView.PhoneInputListener {

    final BindMobileFragment2 fragment;

    BindMobilePhoneWatcher(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggleValid(CharSequence text) {
        this.fragment.captchaView.setCountDownEnable(this.fragment.phoneInput.isValid()
                && text.length() >= 11);
    }

}
