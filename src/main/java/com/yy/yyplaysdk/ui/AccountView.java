/*
 * Compound account-entry view that inflates a layout holding an EditText and attaches two
 * validators to it as text watchers. It exposes the field, its text and a combined validity check.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.AccountValidator;
import com.yy.yyplaysdk.MinLengthValidator;
import com.yy.yyplaysdk.ResourceUtil;

public class AccountView extends RelativeLayout {
    private EditText accountField;
    private MinLengthValidator lengthFilter;
    private AccountValidator validator;

    public AccountView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout. accountField and the validators are set later in
     * onFinishInflate, so the getters and isValid need the view to have been inflated from XML.
     */
    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceUtil.getLayoutId("yyml_customview_account"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountField = (EditText) findViewById(ResourceUtil.getId("yyml_editText_account"));
        addWatchers();
    }

    private void addWatchers() {
        lengthFilter = new MinLengthValidator(accountField, 6);
        accountField.addTextChangedListener(lengthFilter);
        validator = new AccountValidator(accountField);
        accountField.addTextChangedListener(validator);
    }

    public boolean isValid() {
        // The length check runs first and && stops there, so AccountValidator.validate is not
        // called when that check fails.
        return lengthFilter.validate() && validator.validate();
    }

    public String getAccountText() {
        return accountField.getText().toString();
    }

    public EditText getEditText() {
        return accountField;
    }
}
