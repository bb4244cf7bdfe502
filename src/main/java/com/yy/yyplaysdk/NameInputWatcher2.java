/*
 * Filters the real-name field as the user types. Each change clears the field's error and strips
 * disallowed characters. If anything was removed, it shows a toast and writes the cleaned text
 * back into the field. The before and after callbacks do nothing.
 */
package com.yy.yyplaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class NameInputWatcher2 implements TextWatcher {
    final RealNameAuthFragment fragment;

    NameInputWatcher2(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        fragment.nameEditText.setError(null);
        String currentString = this.fragment.nameEditText.getText().toString();
        String returnString = sanitizeName(currentString);
        if (!currentString.equals(returnString)) {
            Toast.makeText(this.fragment.nameEditText.getContext(), "输入字符无效", Toast.LENGTH_LONG).show();
            // setText fires onTextChanged again, but the text is now clean, so equals() holds on
            // that pass and the recursion stops.
            this.fragment.nameEditText.setText(returnString);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * sanitizeName - Removes the characters / \ : . * ? < > | and "
     *
     * @param nameString String to be filtered
     * @return String after removing invalid characters
     * @throws PatternSyntaxException
     */
    public String sanitizeName(String nameString) throws PatternSyntaxException {
        // For example, "a.b*c" becomes "abc", and "x<y>|z" becomes "xyz".
        String regex = "[/\\:.*?<>|\"]";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(nameString);
        return m.replaceAll("");
    }
}
