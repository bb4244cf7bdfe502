/*
 * Base for field validators that attach as TextWatchers: a subclass decides validity in validate
 * and reports through setError. The error state itself lives on the EditText, so hasError reads it
 * back from the view, and anything else that sets that view's error changes the result.
 * afterTextChanged marks the field as edited until resetEdited clears the mark.
 */
package com.yy.yyplaysdk;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class InputValidator implements TextWatcher {
    /** 校验失败提示内容 */
    private String errorMessage;
    /** 输入框 */
    protected EditText editText;
    /** 用户是否编辑过 */
    private boolean edited = false;

    protected InputValidator(@NonNull EditText editText, @NonNull String errorMessage) {
        this.editText = editText;
        this.errorMessage = errorMessage;
    }

    /**
     * 校验
     * @return true if valid, else false
     */
    protected abstract boolean validate();

    /**
     * 是否有错误
     * @return true if error, else false
     */
    public final boolean hasError() {
        return editText.getError() != null;
    }

    protected String getText() {
        return editText.getText().toString();
    }

    protected void setError(boolean error) {
        if (!error) {
            editText.setError(null);
        } else {
            // Focus moves to the failing field before the message is set, so the validator that
            // failed most recently ends up holding focus.
            editText.requestFocus();
            editText.setError(errorMessage);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        edited = true;
    }

    public boolean isEdited() {
        return edited;
    }

    public void resetEdited() {
        edited = false;
    }
}
