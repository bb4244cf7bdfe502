/*
 * Checks an account field through PhoneValidator.isInvalid. It validates live only while the text
 * is exactly eleven digits; otherwise the error state changes only when validate is called
 * directly.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountValidator extends InputValidator {
    public AccountValidator(@NonNull EditText editText) {
        super(editText, editText.getContext().getString(ResourceUtil.getStringId("yyml_error_account")));
    }

    @Override
    public boolean validate() {
        setError(isAccountInvalid());
        return !hasError();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //正在输入手机号的时候，实时校验
        if (isPhoneNumber()) {
            validate();
        }
    }

    private boolean isPhoneNumber() {
        // matches() needs the whole text to be eleven digits, so ten digits or a leading space
        // skip live checking.
        Pattern phonePattern = Pattern.compile("[0-9]{11}");
        Matcher matcher = phonePattern.matcher(getText());
        return matcher.matches();
    }

    private boolean isAccountInvalid() {
        return PhoneValidator.isInvalid(getText());
    }
}
