/*
 * Verification-code field. When inflated from XML it inflates its own layout, and onFinishInflate
 * then finds the EditText and attaches a VerificationCodeValidator. isValid delegates to that
 * validator, and getCode returns the raw text.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class VerifyCodeView extends RelativeLayout {
	
	private EditText codeInput;
	private VerificationCodeValidator watcher;

	/**
	 * This constructor inflates nothing. The framework calls onFinishInflate only after XML
	 * inflation, so codeInput and watcher stay null here.
	 */
	public VerifyCodeView(Context context) {
		super(context);
	}

	public VerifyCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_verifycode"), this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		codeInput = (EditText) findViewById(ResourceUtil.getId("yyml_editText_verifycode"));
		// The child must be found before the watcher is attached, because the validator wraps it.
		setupWatcher();
	}

	private void setupWatcher() {
		watcher = new VerificationCodeValidator(codeInput);
		codeInput.addTextChangedListener(watcher);
	}
	
	public boolean isValid() {
		// Uses the watcher set up in onFinishInflate, which must have run first.
		return watcher.validate();
	}

	public String getCode() {
		return codeInput.getText().toString();
	}

	public EditText getCodeInput() {
		return codeInput;
	}
}
