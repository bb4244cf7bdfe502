/*
 * Strips disallowed characters from RealNameFragment's name field as the user types, and shows a
 * toast whenever something was removed.
 */
package com.yy.yyplaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class NameInputWatcher implements TextWatcher {
    final RealNameFragment fragment;

    NameInputWatcher(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = fragment.nameInput.getText().toString();
        String filterName = filterInput(name);
        // Rewriting the text fires this watcher again, but the second pass finds nothing to remove
        // and stops without another toast; for example, "a*b" becomes "ab".
        if (!name.equals(filterName)) {
            Toast.makeText(fragment.nameInput.getContext(), "输入字符无效", Toast.LENGTH_LONG).show();
            fragment.nameInput.setText(filterName);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String filterInput(String str) throws PatternSyntaxException {
        // Inside the brackets every character is literal and the backslash only escapes the colon,
        // so the removed set is / : . * ? < > | and the double quote.
        String regEx = "[/\\:.*?<>|\"]"; //要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
        /*
        *  \ ：表示下一个字符为普通的字符，例如a配置为a，但\a的含义为报警。
        *  :  普通字符
        *  *  ：表示出现0次或多次      (*在方括号中表示普通字符*)
        *  .  ：匹配换行以外的单个字符  (.在方括号中表示普通字符.)
        *  ？  ：表示出现0次或1次      (?在方括号中表示普通字符?)
        *  <>：普通字符
        *  |  ：表示其中任一单元       (|在方括号中表示普通字符|)
        *  "  ：普通字符不用转义       (在正则表达式中\"表示普通字符")
        *  */
    }
}
