/*
 * Accepts exactly four digits. validate() matches the whole text against [0-9]{4} and sets the
 * field error otherwise, and typing re-checks once the text has four or more characters.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 验证码有效性
 */

public class VerificationCodeValidator extends InputValidator {
    Pattern codePattern;

    public VerificationCodeValidator(@NonNull EditText editText) {
        super(editText, editText.getContext()
                .getString(ResourceUtil.getStringId("yyml_error_vericode")));

        codePattern = Pattern.compile("[0-9]{4}");
    }

    @Override
    public boolean validate() {
        // matches() needs the whole text to fit, so "1234" passes while "12345" and "12a4" fail.
        setError(!codePattern.matcher(getText()).matches());
        return !hasError();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 实时验证
        if (s.length() >= 4) {
            // Shorter input is not checked while typing, so three digits show no error, while a
            // fifth digit raises one at once.
            validate();
        }
    }
}
