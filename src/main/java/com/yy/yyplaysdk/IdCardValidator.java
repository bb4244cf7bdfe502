/*
 * Checks an ID number as 15 digits, or 17 digits followed by a digit or an uppercase X. It
 * validates live only at lengths 15 and 18.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

import java.util.regex.Pattern;

public class IdCardValidator extends InputValidator {
    Pattern pattern = Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");

    public IdCardValidator(@NonNull EditText editText) {
        super(editText, editText.getContext().getString(ResourceUtil.getStringId("yyml_error_id_card")));
    }

    @Override
    public boolean validate() {
        setError(!pattern.matcher(getText()).matches());
        return !hasError();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Other lengths leave any earlier error in place: an error set at 18 characters stays
        // while deleting back to 17.
        if (getText().length() == 15 || getText().length() == 18) {
            //正在输入身份证的时候，实时校验
            validate();
        }
    }
}
