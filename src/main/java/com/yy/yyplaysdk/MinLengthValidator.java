/*
 * Checks that a field holds at least minLength characters. Its error message is the given string
 * resource formatted with that minimum.
 */
package com.yy.yyplaysdk;

import android.support.annotation.StringRes;
import android.widget.EditText;

/**
 * 限制最小长度的输入校验
 */

public class MinLengthValidator extends InputValidator {
    private final int minLength;
    private boolean lengthReached = false;

    public MinLengthValidator(EditText editText, int minLength, @StringRes int errorRes) {
        // The resource string is formatted with minLength, so it should contain one integer
        // placeholder; the two-argument constructor uses a default resource.
        super(editText, String.format(editText.getContext().getString(errorRes), minLength));
        this.minLength = minLength;
    }

    public MinLengthValidator(EditText editText, int minLength) {
        this(editText, minLength, ResourceUtil.getStringId("yyml_error_too_few_characters"));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live checking only runs once the text reaches minLength. With minLength 6, typing five
        // characters runs no check, and the sixth runs validate() and clears any earlier error.
        if (s.length() >= minLength) {
            lengthReached = true;
        } else {
            lengthReached = false;
        }

        // 实时验证
        if (lengthReached) {
            validate();
        }
    }

    @Override
    public boolean validate() {
        // Rereads the field rather than using the callback's text, so it gives the same result
        // when called directly.
        setError(getText().length() < minLength);
        return !hasError();
    }
}
