/*
 * Flags the field whenever its text holds anything other than ASCII letters, digits, underscore or
 * dot, and checks again on every text change.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharacterValidator extends InputValidator {
    public CharacterValidator(@NonNull EditText editText) {
        super(editText, editText.getContext().getString(ResourceUtil.getStringId("yyml_illegle_character")));
    }

    @Override
    public boolean validate() {
        setError(!isLegalCharacters());
        return !hasError();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validate();
    }

    private boolean isLegalCharacters() {
        // The * quantifier lets the empty string match, so an empty field passes here.
        Pattern phonePattern = Pattern.compile("[A-Za-z0-9_.]*");
        Matcher matcher = phonePattern.matcher(getText());
        return matcher.matches();
    }
}
