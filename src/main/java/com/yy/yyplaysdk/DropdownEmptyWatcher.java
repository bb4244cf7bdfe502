/*
 * Extends the empty-text validator so that each time the text becomes empty, the dropdown's
 * right-click listener receives onEditTextEmpty.
 */
package com.yy.yyplaysdk;

import android.widget.EditText;

import com.yy.yyplaysdk.ui.UdbDropdownAccountView;

public class DropdownEmptyWatcher extends EmptyValidator {

    final UdbDropdownAccountView dropdown;

    public DropdownEmptyWatcher(UdbDropdownAccountView dropdown, EditText editText) {
        super(editText);
        this.dropdown = dropdown;
    }

    /**
     * super.onTextChanged is not called, so any work the base class does in that method is skipped
     * here.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only an empty sequence matches, for example after the last character is deleted. It
        // fires again on every change that leaves the text empty.
        if (charSequence.length() <= 0) {
            if (UdbDropdownAccountView.getRightClickListener(dropdown) != null) {
                UdbDropdownAccountView.getRightClickListener(dropdown).onEditTextEmpty();
            }
        }
    }
}
