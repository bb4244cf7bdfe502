package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.PhoneInputTextWatcher;
import com.yy.yyplaysdk.PhoneNumberValidator;
import com.yy.yyplaysdk.ResourceUtil;

/**
 * Compound view for a phone number; child views exist only after inflation completes.
 */
public class PhoneInputView extends RelativeLayout {
    private EditText phoneEditText;
    private PhoneNumberValidator phoneWatcher;

    /**
     * Null until setmListener is called. getListener hands this value out as it is.
     */
    private PhoneInputListener mListener;

    // Static accessor for listeners outside this class.
    public static PhoneInputListener getListener(PhoneInputView view) {
        return view.mListener;
    }

    public interface PhoneInputListener {
        void onToggleValid(CharSequence text);
    }

    /**
     * This constructor inflates nothing, so phoneEditText stays null and all accessors fail.
     */
    public PhoneInputView(Context context) {
        super(context);
    }

    public PhoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_phoneinput"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        phoneEditText = (EditText) findViewById(ResourceUtil.getId("yyml_editText_phone"));
        // The watcher tells the listener of every non-empty text.
        phoneWatcher = new PhoneInputTextWatcher(this, phoneEditText);
        // Registered once and never removed. This class offers no way to detach it.
        phoneEditText.addTextChangedListener(phoneWatcher);
    }

    /**
     * Depends on onFinishInflate having built phoneWatcher.
     */
    public boolean isValid() {
        return phoneWatcher.validate();
    }

    public String getPhone() {
        return phoneEditText.getText().toString();
    }

    public EditText getEditText() {
        return phoneEditText;
    }

    public void setmListener(PhoneInputListener listener) {
        this.mListener = listener;
    }
}
