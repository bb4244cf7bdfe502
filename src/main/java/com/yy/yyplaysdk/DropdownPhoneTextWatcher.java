/*
 * Reports each non-empty change of the phone dropdown field to the view's listener through
 * onToggleValid; empty text is handled by DropdownPhoneEmptyWatcher.
 */
package com.yy.yyplaysdk;

import android.widget.EditText;

import com.yy.yyplaysdk.ui.PhoneInputDropdownView;

/**
 *
 * Dropdown 输入项
 */

public class DropdownPhoneTextWatcher extends PhoneNumberValidator {
    final PhoneInputDropdownView view;

    public DropdownPhoneTextWatcher(PhoneInputDropdownView view, EditText editText) {
        super(editText);

        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The inherited onTextChanged is empty, so this call checks nothing; validity is only
        // tested when validate() runs.
        super.onTextChanged(s, start, before, count);
        if (PhoneInputDropdownView.getListener(this.view) != null && s.length() > 0) {
            PhoneInputDropdownView.getListener(this.view).onToggleValid(s);
        }
    }
}
