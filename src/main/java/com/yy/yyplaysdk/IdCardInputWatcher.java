/*
 * Only onTextChanged acts; the other two TextWatcher callbacks are left empty.
 */
package com.yy.yyplaysdk;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the ID number's error as soon as it is edited.
 */
class IdCardInputWatcher implements TextWatcher {
    final RealNameAuthFragment fragment;

    IdCardInputWatcher(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, even when no error is set, and setError(null) removes both the
        // error text and its icon.
        fragment.idCardEditText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
