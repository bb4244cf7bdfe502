/*
 * Flags a field whose text has length zero. It checks only when validate is called, since
 * onTextChanged does nothing.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.widget.EditText;

public class EmptyValidator extends InputValidator {
    public EmptyValidator(@NonNull EditText editText) {
        super(editText, editText.getContext().getString(ResourceUtil.getStringId("yyml_error_empty")));
    }

    @Override
    public boolean validate() {
        // Whitespace counts as content, so a field holding only spaces passes.
        setError(getText().length() <= 0);
        return !hasError();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
