package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.AccountDropdownTextWatcher;
import com.yy.yyplaysdk.DropdownAccountTouchListener;
import com.yy.yyplaysdk.EmptyValidator;
import com.yy.yyplaysdk.ResourceUtil;

/**
 * Compound view for account entry whose right drawable is a dropdown arrow for the saved accounts;
 * child views exist only after inflation completes.
 */
public class DropdownAccountView extends RelativeLayout {
    private EditText accountEditText;
    private EmptyValidator accountWatcher;

    private Listener rightClickListener;

    // Static accessor for listeners outside this class.
    public static Listener getListener(DropdownAccountView accountView) {
        // May be null until setRightClickListener is called.
        return accountView.rightClickListener;
    }

    public interface Listener {
        void onEditTextEmpty();

        void showAccountPopup();
    }

    /**
     * This constructor inflates nothing, so accountEditText stays null and all accessors fail.
     */
    public DropdownAccountView(Context context) {
        super(context);
    }

    public DropdownAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added here, but they are looked up only in onFinishInflate. That runs when
        // this view itself is inflated from XML.
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_dropdownaccount"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountEditText = (EditText) findViewById(ResourceUtil.getId("yyml_editText_account"));
        setUpListeners();
    }

    private void setUpListeners() {
        // The watcher gets this view, so it can reach the listener when the text becomes empty.
        accountWatcher = new AccountDropdownTextWatcher(this, accountEditText);
        // The same watcher instance is what suspendValidation and resumeValidation remove and add.
        accountEditText.addTextChangedListener(accountWatcher);
        // The touch listener handles taps on the field's dropdown arrow.
        accountEditText.setOnTouchListener(new DropdownAccountTouchListener(this));
    }

    public boolean isValid() {
        return accountWatcher.validate();
    }

    /**
     * Returns the watcher's edited flag: true once the user has typed in the field.
     */
    public boolean isEmpty() {
        return accountWatcher.isEdited();
    }

    /**
     * Detach before setting the account text from code so the empty watcher does not fire.
     */
    public void suspendValidation() {
        accountEditText.removeTextChangedListener(accountWatcher);
    }

    /**
     * Pair each call with one suspendValidation; every call adds the watcher again, and a
     * duplicate would fire twice.
     */
    public void resumeValidation() {
        accountEditText.addTextChangedListener(accountWatcher);
    }

    public String getAccountText() {
        return accountEditText.getText().toString();
    }

    public EditText getEditText() {
        return accountEditText;
    }

    public void setRightClickListener(Listener rightClickListener) {
        // Null is accepted.
        this.rightClickListener = rightClickListener;
    }
}
