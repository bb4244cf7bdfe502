/*
 * Checks a phone field only on demand. validate() asks PhoneValidator whether the current text is
 * valid and sets or clears the error, while typing triggers no check because onTextChanged is
 * empty.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

/**
 * 手机有效性
 */

public class PhoneNumberValidator extends InputValidator {
    public PhoneNumberValidator(@NonNull EditText editText) {
        super(editText, editText.getContext().getString(ResourceUtil.getStringId("yyml_error_phone_number_is_illeagel")));
    }

    @Override
    public boolean validate() {
        setError(!isPhoneNumberValid());
        return !hasError();
    }

    /**
     * Empty, so subclasses such as PhoneInputTextWatcher can call it and then do their own
     * reporting.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private boolean isPhoneNumberValid() {
        return PhoneValidator.isValid(getText());
    }
}
