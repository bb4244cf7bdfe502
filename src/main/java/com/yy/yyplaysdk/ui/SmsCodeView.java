/*
 * Wraps an inflated layout holding a code EditText and a CountdownButton. Once inflation finishes,
 * onFinishInflate looks up both children, keeps the button disabled, attaches a
 * VerificationCodeValidator to the text field and routes button clicks to an SmsCodeClickListener
 * built around this view. The host registers a CountClickListener, which the click handler can
 * reach through the static getter, and turns the button on with setCountDownEnable(true). The
 * countdown and validation methods pass straight through to the button and the watcher, so they
 * need inflation to have completed first.
 */
package com.yy.yyplaysdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.SmsCodeClickListener;
import com.yy.yyplaysdk.StateCallback;
import com.yy.yyplaysdk.VerificationCodeValidator;

public class SmsCodeView extends RelativeLayout {
    private EditText smsCodeEditText;
    private CountClickListener countClickListener;
    private CountdownButton countButtonClickListener;
    private VerificationCodeValidator codeTextWatcher;

    // Static accessors for listeners outside this class.
    public static CountClickListener getCountClickListener (SmsCodeView smsCodeView) {
        return smsCodeView.countClickListener;
    }

    public static CountdownButton getCountButton (SmsCodeView smsCodeView) {
        return smsCodeView.countButtonClickListener;
    }

    /**
     * Callback the host supplies for presses of the countdown button; it is handed a
     * StateCallback.
     */
    public interface CountClickListener {
        void onCountButtonClick(StateCallback inputSafer);
    }

    public SmsCodeView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the child layout into the view, which is what gives
     * onFinishInflate its children to find.
     */
    public SmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_customview_smscode"), this);
    }

    public void setCountButtonClickListener(CountClickListener countButtonClickListener) {
        this.countClickListener = countButtonClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        countButtonClickListener = (CountdownButton) findViewById(ResourceUtil.getId("yyml_btn_get_smscode"));
        smsCodeEditText = (EditText) findViewById(ResourceUtil.getId("yyml_edittext_smscode"));
        // The button starts disabled and stays so until setCountDownEnable(true).
        countButtonClickListener.setEnabled(false);
        setUpListeners();
    }

    private void setUpListeners() {
        codeTextWatcher = new VerificationCodeValidator(smsCodeEditText);
        smsCodeEditText.addTextChangedListener(codeTextWatcher);
        countButtonClickListener.setOnClickListener(new SmsCodeClickListener(this));
    }

    public boolean isCodeValid() {
        return codeTextWatcher.validate();
    }

    public String getCode() {
        return smsCodeEditText.getText().toString();
    }

    public EditText getEditText() {
        return smsCodeEditText;
    }
    public void setCountDownEnable(boolean enable){
        // Disabling resets the countdown first, so a running count does not carry over, while
        // enabling leaves the countdown state untouched.
        if(!enable){
            countButtonClickListener.resetCountdown();
        }
        countButtonClickListener.setEnabled(enable);
    }

    public void removeCodeWatcher() {
        smsCodeEditText.removeTextChangedListener(codeTextWatcher);
    }
    /**
     * Re-adding also clears the watcher's edited state. Call this only after removeCodeWatcher,
     * because TextView keeps duplicate listeners.
     */
    public void addCodeWatcher() {
        smsCodeEditText.addTextChangedListener(codeTextWatcher);
        codeTextWatcher.resetEdited();
    }

    public void startCountdown() {
        countButtonClickListener.startCountdown();
    }

    public void resetCountdown() {
        countButtonClickListener.resetCountdown();
    }

    public int getCountdownSeconds() {
        return countButtonClickListener.getCountdownSeconds();
    }
}
