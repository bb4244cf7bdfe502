/*
 * Wraps an inflated account layout whose EditText gets an empty-text watcher and a touch listener,
 * both built with this view. Callers read validity and the text through this view. They also set a
 * RightClickListener, which outside helpers can fetch through the static getter; this class never
 * calls its methods itself.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.DropdownArrowTouchListener;
import com.yy.yyplaysdk.DropdownEmptyWatcher;
import com.yy.yyplaysdk.EmptyValidator;
import com.yy.yyplaysdk.ResourceUtil;

public class UdbDropdownAccountView extends RelativeLayout {
    private EditText accountEditText;
    private EmptyValidator accountWatcher;

    private RightClickListener rightClickListener;

    // Static accessor for listeners outside this class.
    public static RightClickListener getRightClickListener(UdbDropdownAccountView accountView) {
        return accountView.rightClickListener;
    }

    public interface RightClickListener {
        void onEditTextEmpty();

        void bindViews();
    }

    public UdbDropdownAccountView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the children that onFinishInflate then looks up.
     */
    public UdbDropdownAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_udbcustomview_dropdownaccount"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountEditText = (EditText) findViewById(ResourceUtil.getId("yyml_editText_account"));
        setUpListeners();
    }

    private void setUpListeners() {
        // This one DropdownEmptyWatcher is also the validator behind isAccountValid and
        // isAccountEmpty.
        accountWatcher = new DropdownEmptyWatcher(this, accountEditText);
        accountEditText.addTextChangedListener(accountWatcher);
        getEditText().setOnTouchListener(new DropdownArrowTouchListener(this));
    }

    public boolean isAccountValid() {
        return accountWatcher.validate();
    }
    /**
     * Answers from the watcher's isEdited() flag rather than from the current text.
     */
    public boolean isAccountEmpty() {
        return accountWatcher.isEdited();
    }

    public void removeAccountWatcher() {
        this.accountEditText.removeTextChangedListener(this.accountWatcher);
    }

    /**
     * Unlike the code view, this does not reset the edited state. Pair it with
     * removeAccountWatcher so the watcher is not registered twice.
     */
    public void addAccountWatcher() {
        this.accountEditText.addTextChangedListener(this.accountWatcher);
    }

    public String getAccount() {
        return this.accountEditText.getText().toString();
    }

    public EditText getEditText() {
        return this.accountEditText;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
