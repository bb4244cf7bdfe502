package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.MinLengthValidator;
import com.yy.yyplaysdk.ResourceUtil;

/**
 * Compound view for password entry with a "forgot password" button; child views exist only after
 * inflation completes.
 */
public class PasswordView extends RelativeLayout {
    private EditText passwordEditText;
    private View forgetButton;
    private MinLengthValidator passwordWatcher;

    private Listener forgetButtonListener;

    public interface Listener {
        void onForgetPasswordBtnClicked();
    }

    /**
     * This constructor inflates nothing, so passwordEditText stays null and all accessors fail.
     */
    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added here, but they are looked up only in onFinishInflate. That runs when
        // this view itself is inflated from XML.
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_password"), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        passwordEditText = (EditText) findViewById(ResourceUtil.getId("yyml_editText_password"));
        forgetButton = findViewById(ResourceUtil.getId("yyml_tv_forget_password"));
        setUpListeners();
    }

    private void setUpListeners() {
        // Passwords shorter than 6 characters fail.
        passwordWatcher = new MinLengthValidator(passwordEditText, 6);
        // The same watcher instance is what suspendValidation and resumeValidation remove and add.
        passwordEditText.addTextChangedListener(passwordWatcher);
        // The button shows only once a listener is set.
        forgetButton.setVisibility(View.GONE);
        forgetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset or cleared later, so a tap then does nothing.
                if (forgetButtonListener != null) {
                    forgetButtonListener.onForgetPasswordBtnClicked();
                }
            }
        });
    }

    public boolean isValid() {
        return passwordWatcher.validate();
    }

    /**
     * Returns the watcher's edited flag: true once the user has typed in the field.
     */
    public boolean isEmpty() {
        return passwordWatcher.isEdited();
    }

    /**
     * Detach before setting the password from code so the watcher neither validates nor marks the
     * field as edited.
     */
    public void suspendValidation() {
        passwordEditText.removeTextChangedListener(passwordWatcher);
    }

    /**
     * Pair each call with one suspendValidation; every call adds the watcher again, and a
     * duplicate would fire twice.
     */
    public void resumeValidation() {
        passwordEditText.addTextChangedListener(passwordWatcher);
    }

    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    public EditText getEditText() {
        return passwordEditText;
    }

    public void setHint(String hint) {
        // The hint goes on the inner field, not on this container.
        passwordEditText.setHint(hint);
    }

    public void setForgetButtonListener(Listener listener) {
        this.forgetButtonListener = listener;
        // Visibility follows the listener; passing null hides the button again.
        forgetButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }
}
