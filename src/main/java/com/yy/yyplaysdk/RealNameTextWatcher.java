/*
 * Strips a fixed set of characters from the name field as the user types, and shows a toast
 * whenever something was removed.
 */
package com.yy.yyplaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class RealNameTextWatcher implements TextWatcher {

    final RealNameFragment2 fragment;

    RealNameTextWatcher(RealNameFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field instead of s. Calling setText re-enters this method, but the
        // filtered text then matches, so the loop ends after one extra pass.
        String str = fragment.nameInput.getText().toString();
        String filterStr = filterInvalidChars(str);
        if (!str.equals(filterStr)) {
            Toast.makeText(fragment.nameInput.getContext(), "输入字符无效", Toast.LENGTH_LONG).show();
            fragment.nameInput.setText(filterStr);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*
     * 替换非法字符
     */
    public String filterInvalidChars(String str) throws PatternSyntaxException {
        // The character class removes slash, colon, dot, asterisk, question mark, angle brackets,
        // pipe and double quote; the backslash only escapes the colon. For example, "a.b" becomes
        // "ab".
        String regex = "[/\\:.*?<>|\"]"; // 定义非法字符的正则表达式
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll(""); // 替换非法字符
    }
}
