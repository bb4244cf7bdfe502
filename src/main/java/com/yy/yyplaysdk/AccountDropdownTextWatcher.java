/*
 * Tells the dropdown view's listener when the account field becomes empty. Non-empty changes do
 * nothing here. The listener is fetched again on every change, so it may be set after this watcher
 * is attached.
 */
package com.yy.yyplaysdk;

import android.widget.EditText;

import com.yy.yyplaysdk.ui.DropdownAccountView;

/**
 * 输入变化
 */

public class AccountDropdownTextWatcher extends EmptyValidator {
    final DropdownAccountView dropdownView;

    public AccountDropdownTextWatcher(DropdownAccountView dropdownView, EditText editText) {
        super(editText);
        this.dropdownView = dropdownView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 0 && DropdownAccountView.getListener(this.dropdownView) != null) {
            DropdownAccountView.getListener(this.dropdownView)
                    .onEditTextEmpty();
        }
    }
}
