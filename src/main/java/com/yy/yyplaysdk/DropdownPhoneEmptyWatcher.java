/*
 * Tells the phone dropdown's listener when its field becomes empty, the case
 * DropdownPhoneTextWatcher does not report. Non-empty changes do nothing here.
 */
package com.yy.yyplaysdk;

import android.widget.EditText;

import com.yy.yyplaysdk.ui.PhoneInputDropdownView;

public class DropdownPhoneEmptyWatcher extends EmptyValidator {
    final PhoneInputDropdownView view;

    public DropdownPhoneEmptyWatcher(PhoneInputDropdownView view, EditText editText) {
        super(editText);

        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() <= 0 && PhoneInputDropdownView.getListener(this.view) != null) {
            PhoneInputDropdownView.getListener(this.view)
                    .onEditTextEmpty();
        }
    }
}
