/*
 * Reports each non-empty change of a PhoneInputView's phone field to that view's listener through
 * onToggleValid. Empty text is not reported, and the inherited callback does nothing.
 */
package com.yy.yyplaysdk;

import android.widget.EditText;

import com.yy.yyplaysdk.ui.PhoneInputView;

/**
 * 手机号校验
 */

public class PhoneInputTextWatcher extends PhoneNumberValidator {
    final PhoneInputView view;

    public PhoneInputTextWatcher(PhoneInputView view, EditText editText) {
        super(editText);

        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (PhoneInputView.getListener(this.view) != null && s.length() > 0) {
            PhoneInputView.getListener(this.view).onToggleValid(s);
        }
    }
}
