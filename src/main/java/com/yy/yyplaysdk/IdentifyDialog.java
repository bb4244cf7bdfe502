/*
 * Collects a second-step verification code during a password login, where the kind of code
 * (picture captcha, SMS, hardware token or mobile token) is set by setType after construction. The
 * account, password, picture id and login token given to the dialog are passed, with the typed
 * code, to the matching UDBService login call when the user confirms. For SMS, sending a code
 * disables the send button and runs a 60-second countdown driven by CountdownTask, which calls
 * back into startCountdown and refreshCountdownText. Clicks are ignored whenever AppObject.findApp
 * does not find the login token.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.loginregister.UDBService;
import com.yy.yyplaysdk.loginregister.UdbLoginType;

public class IdentifyDialog extends BaseDialog2 implements View.OnClickListener, CaptchaCallback {

    /**
     * Chosen by setType; submitCode dispatches on it, so setType must be called before the user
     * confirms.
     */
    private UdbLoginType loginType;

    private EditText codeInput;
    private ImageView captchaImage;
    private Bitmap picBitmap;
    private TextView sendSmsButton;
    private View cancelButton;
    private View confirmButton;

    private String picId;
    private String yyAccount;
    private String yyPassword;

    private String loginToken;

    public IdentifyDialog(Context context, String loginToken) {
        super(context);
        this.loginToken = loginToken;
    }

    @Override
    protected int getThemeResId() {
        return ResourceUtil.getStyleId("yyml_dialog_ios_style");
    }

    @Override
    protected View createContentView() {
        View rlContent = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("yyml_view_identify"), null);
        rlContent.setBackgroundResource(ResourceUtil.getDrawableId("yyml_dialog_solid_bg"));

        captchaImage = (ImageView) rlContent.findViewById(ResourceUtil.getViewId("yyml_view_identify_pic"));
        captchaImage.setOnClickListener(this);
        codeInput = (EditText) rlContent.findViewById(ResourceUtil.getViewId("yyml_view_identify_input"));
        sendSmsButton = (TextView) rlContent.findViewById(ResourceUtil.getViewId("yyml_view_identify_send_sms"));
        sendSmsButton.setOnClickListener(this);
        cancelButton = rlContent.findViewById(ResourceUtil.getViewId("yyml_view_identify_cancel"));
        cancelButton.setOnClickListener(this);
        confirmButton = rlContent.findViewById(ResourceUtil.getViewId("yyml_view_identify_confirm"));
        confirmButton.setOnClickListener(this);

        // Registers this dialog with the service as its refresh listener; onCaptchaReceived then
        // stores whatever picture id and image bytes it is handed.
        UDBService.INSTACNE.setUdbRefreshListener(this);

        return rlContent;
    }

    public void setType(UdbLoginType loginType) {
        this.loginType = loginType;

        // Both extra controls are hidden first, so each type shows at most one of them.
        captchaImage.setVisibility(View.GONE);
        sendSmsButton.setVisibility(View.GONE);

        codeInput.setSelection(0);
        switch (loginType) {
            case YY_ACK_TYPE_PIC:
                captchaImage.setVisibility(View.VISIBLE);
                codeInput.setHint(ResourceUtil.getStringId("yyml_hint_input_pic_code"));
                break;
            case YY_ACK_TYPE_SMS:
                sendSmsButton.setVisibility(View.VISIBLE);
                codeInput.setHint(ResourceUtil.getStringId("yyml_hint_input_sms_code"));
                // The SMS type sends a code at once, but only while the login token still maps to
                // an app.
                if (AppObject.findApp(loginToken) != null) {
                    sendSms();
                }
                break;
            case YY_ACK_TYPE_HW:
                codeInput.setHint(ResourceUtil.getStringId("yyml_hint_input_hw_code"));
                break;
            case YY_ACK_TYPE_MOB:
                codeInput.setHint(ResourceUtil.getStringId("yyml_hint_input_mob_code"));
                break;
			default:
				break;
        }
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    /**
     * Decodes the new image and displays it before recycling the old bitmap, so the view never
     * holds a recycled one; null bytes leave the current image untouched.
     */
    public void setPicData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        Bitmap lastBitmap = picBitmap;
        picBitmap = BitmapFactory.decodeByteArray(
                bytes, 0, bytes.length);
        captchaImage.setImageBitmap(picBitmap);
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
        }
    }

    public void setYYaccount(String account) {
        yyAccount = account;
    }

    public void setYYpassword(String password) {
        yyPassword = password;
    }

    /**
     * Seconds left before resending an SMS is allowed; CountdownTask decrements it and sets it
     * back to 60 after reaching zero.
     */
    int countdown = 60;
    private Runnable countdownTask = new CountdownTask(this);

    /**
     * For example, at 60 the button reads "60"; after sixty ticks the value reaches 0, the button
     * shows the resend text and becomes clickable again.
     */
    void refreshCountdownText() {
        if (sendSmsButton != null) {
            if (countdown > 0) {
                sendSmsButton.setText(String.valueOf(countdown));
            } else {
                sendSmsButton.setText(context.getString(ResourceUtil.getStringId("yyml_send_sms_again")));
                sendSmsButton.setClickable(true);
            }
        }
    }

    /**
     * Each CountdownTask run calls this again while countdown is positive, so one call here drives
     * the whole countdown.
     */
    void startCountdown() {
        CallbackRegistry.getInstance().schedule(1, countdownTask, null);
        CallbackRegistry.getInstance().schedule(1, countdownTask, 1000L);
    }

    @Override
    public void onClick(View view) {
        if (AppObject.findApp(loginToken) == null) {
            return;
        }
        if (captchaImage == view) {
            requestCaptcha();
        } else if (sendSmsButton == view) {
            sendSms();
        } else if (cancelButton == view) {
            onCancel();
        } else if (confirmButton == view) {
            submitCode();
        }
    }

    private void requestCaptcha() {
        UDBService.INSTACNE.refreshCaptcha(loginToken);
    }

    /**
     * The button is disabled before the countdown starts, so another code cannot be requested
     * until the resend text replaces the countdown.
     */
    private void sendSms() {
        UDBService.INSTACNE.requestSmsCode(yyAccount, yyPassword);
        sendSmsButton.setClickable(false);
        refreshCountdownText();
        startCountdown();
    }

    private void onCancel() {
        dismiss();
    }

    private void submitCode() {
        String code = codeInput.getText().toString().trim();
        // A blank or whitespace-only code shows a hint and keeps the dialog open for another try.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context.getString(ResourceUtil.getStringId("yyml_input_yy_code_tips")));
            return;
        }

        switch (loginType) {
            case YY_ACK_TYPE_PIC:
                UDBService.INSTACNE.loginWithPassword(loginToken, yyAccount, yyPassword, picId, code);
                break;
            case YY_ACK_TYPE_SMS:
                UDBService.INSTACNE.loginWithSmsCode(loginToken, yyAccount, yyPassword, code);
                break;
            case YY_ACK_TYPE_HW:
                UDBService.INSTACNE.loginWithHwToken(loginToken, yyAccount, yyPassword, code);
                break;
            case YY_ACK_TYPE_MOB:
                UDBService.INSTACNE.loginWithMobileToken(loginToken, yyAccount, yyPassword, code);
                break;
			default:
				break;
        }

        // The dialog closes after submitting, whatever the type; the result of the login is not
        // awaited here.
        dismiss();
    }

    @Override
    public void onCaptchaReceived(byte[] bytes, String picId) {
        setPicId(picId);
        setPicData(bytes);
    }


}
