/*
 * Wraps an inflated phone EditText with two text watchers, a clear icon and a dropdown icon. Their
 * events go to one InputListener that the page sets. The watchers and the clear handler receive
 * this view, and getListener lets code outside the class reach the listener. The dropdown icon
 * calls the listener directly and does nothing while none is set. Validity comes from the phone
 * watcher, and both watchers are detached and reattached together.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.DropdownClearClickListener;
import com.yy.yyplaysdk.DropdownPhoneEmptyWatcher;
import com.yy.yyplaysdk.DropdownPhoneTextWatcher;
import com.yy.yyplaysdk.ResourceUtil;

/**
 * Compound view for a phone number with a clear button and a dropdown of the numbers used before;
 * child views exist only after inflation completes.
 */
public class PhoneInputDropdownView extends RelativeLayout {
    private EditText phoneEditText;
    private DropdownPhoneEmptyWatcher emptyWatcher;
    private DropdownPhoneTextWatcher phoneWatcher;

    /**
     * May be null; the dropdown click checks for null before calling it.
     */
    private InputListener rightClickListener;

    // Static accessor for listeners outside this class.
    public static InputListener getListener(PhoneInputDropdownView view) {
        return view.rightClickListener;
    }

    public interface InputListener {
        void onDropdownClicked();

        void onClearClick();

        void onEditTextEmpty();

        void onToggleValid(CharSequence text);
    }

    /**
     * This constructor inflates nothing, so phoneEditText stays null and all accessors fail.
     */
    public PhoneInputDropdownView(Context context) {
        super(context);
    }

    public PhoneInputDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children are added here, before onFinishInflate looks them up by id.
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_phonedropdown"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneEditText = (EditText) findViewById(ResourceUtil.getId("yyml_editText_phone"));
        setUpListeners();
    }

    /**
     * The empty watcher is added before the phone watcher, so it is notified first on each edit;
     * addTextWatcher keeps the same order.
     */
    private void setUpListeners() {
        emptyWatcher = new DropdownPhoneEmptyWatcher(this, phoneEditText);
        phoneEditText.addTextChangedListener(emptyWatcher);
        phoneWatcher = new DropdownPhoneTextWatcher(this, phoneEditText);
        phoneEditText.addTextChangedListener(phoneWatcher);
        findViewById(ResourceUtil.getId("yyml_iv_phone_clear")).setOnClickListener(new DropdownClearClickListener(this));
        findViewById(ResourceUtil.getId("yyml_iv_phone_dropdown")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onDropdownClicked();
                }
            }
        });
    }

    /**
     * The rule lives in DropdownPhoneTextWatcher.validate; this view adds no check of its own.
     */
    public boolean isPhoneValid() {
        return phoneWatcher.validate();
    }

    /**
     * Detach before setting the number from code so the watchers do not fire.
     */
    public void removeTextWatcher() {
        phoneEditText.removeTextChangedListener(emptyWatcher);
        phoneEditText.removeTextChangedListener(phoneWatcher);
    }

    /**
     * Calling this without a prior removeTextWatcher attaches each watcher a second time.
     */
    public void addTextWatcher() {
        phoneEditText.addTextChangedListener(emptyWatcher);
        phoneEditText.addTextChangedListener(phoneWatcher);
    }

    public String getPhone() {
        return phoneEditText.getText().toString();
    }

    public EditText getEditText() {
        return phoneEditText;
    }

    /**
     * Passing null makes the dropdown icon do nothing.
     */
    public void setRightClickListener(InputListener listener) {
        this.rightClickListener = listener;
    }
}
