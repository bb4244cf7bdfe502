/*
 * Recovers a password by phone: the user enters a number, fetches an SMS code through the count
 * button, then confirms. Confirm checks the phone and code and, if both pass, sends them to the
 * account service's loginWithPassword with a PhoneVerifyCallback. onCreate registers the fragment
 * as the service's picture-code listener, and initHeader clears the code and opens a picture-code
 * dialog. The customer-service link opens an appeal web page.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.loginregister.activity.WebviewActivity;
import com.yy.yyplaysdk.ui.PhoneInputView;
import com.yy.yyplaysdk.ui.SmsCodeView;

public class ResetPasswordFragment extends BaseFragment2 implements View.OnClickListener,PicCodeDialog.PicCodeListener, PopPicListener {


    private Button confirmButton;
    private TextView customerServiceText;
    /**
     * Holds the text last entered in the picture-code dialog; onSubmit sets it and onDestroy
     * clears it.
     */
    private String pendingPhone;


    PhoneInputView phoneInput;
    SmsCodeView captchaView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountHelper.getAccountService().setAccountLoginPopPicListener(this);
        LoginEventTracker.forgetPasswordPageView();
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_forget_password_vertical");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void initContent() {
        // Views must be bound before listeners, since bindListeners dereferences every field that
        // bindViews sets.
        this.bindViews();
        this.bindListeners();
    }



    protected void bindViews() {
        phoneInput = (PhoneInputView) rootView.findViewById(ResourceUtil.getId("yyml_phonebuttonView"));
        captchaView = (SmsCodeView) rootView.findViewById(ResourceUtil.getId("yyml_vericodeview"));
        confirmButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_next"));
        customerServiceText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_customer_service"));
    }

    protected void bindListeners() {
        backButton.setOnClickListener(new ResetPasswordBackListener(this));
        phoneInput.setmListener(new ResetPasswordPhoneWatcher(this));
        this.confirmButton.setOnClickListener(this);
        this.customerServiceText.setOnClickListener(this);
        this.captchaView.setCountButtonClickListener(new ResetPasswordCaptchaListener(this));
    }

    @Override
    public void onDestroy() {
        this.pendingPhone = null;
        super.onDestroy();
    }

    /**
     * Returns early on an invalid phone, so the code is checked only for a valid number; neither
     * failure shows a toast.
     */
    private boolean validateInput() {
        boolean vericodeOk = phoneInput.isValid();
        if(!vericodeOk){
            return false;
        }
        vericodeOk = vericodeOk & this.captchaView.isCodeValid();

        return vericodeOk;
    }

    private void submit() {
        this.requestReset();
    }

    private void requestReset() {
        // The SMS code is passed as loginWithPassword's second argument, and PhoneVerifyCallback
        // handles the reply.
        AccountHelper.getAccountService().loginWithPassword(this.phoneInput.getPhone(), captchaView.getCode(), new PhoneVerifyCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this handler and are told apart by identity.
        if (view == this.confirmButton) {
            if (this.validateInput()) {
                this.submit();
            }

        } else if (view == this.customerServiceText) {
            LoginEventTracker.forgetContactClick();
            WebviewActivity.startWithColor(getActivity(), this.pageId, "http://support.example/static/appeal/release/index.html", "发起申诉", "" + ResourceUtil.getColor("yyml_ss_title_color"));

        }
    }


    @Override
    public void onSubmit(String vericode) {
        pendingPhone = vericode;
    }

    private void loadCaptcha(String url) {
        PicCodeDialog dialog = new PicCodeDialog(getActivity(), this);
        dialog.setCancelable(false);
        dialog.loadPicUrl(url).show();
    }


    @Override
    public void initHeader() {
        // Clears any typed SMS code before requesting a new picture code.
        this.captchaView.getEditText().setText("");
        this.requestCaptcha();
    }

    /**
     * Non-cancelable dialog keyed by the phone, with its image URL built by LoginApi for the same
     * untrimmed number.
     */
    private void requestCaptcha() {
        PicCodeDialog dialog = new PicCodeDialog(getActivity(), this);
        dialog.setPicId(phoneInput.getPhone());
        dialog.setCancelable(false);
        dialog.loadPicUrl(LoginApi.getInstance().getPicCode(this.phoneInput.getPhone())).show();
    }

    @Override
    public void onPicClick(ImageView imageView) {
        Picasso.with(imageView.getContext()).load(LoginApi.getInstance().getPicCode(this.phoneInput.getPhone()))
                .into(imageView);
    }
    @Override
    protected String getBackText() {
        return "返回上一页";
    }

    @Override
    protected String getTitle() {
        return "修改密码";
    }

}
