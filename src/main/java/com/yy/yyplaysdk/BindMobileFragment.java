/*
 * Lets the user bind a phone number to the logged-in account. initViews wires small listener
 * classes to the phone field, SMS code view, submit and back buttons, and reads the "type"
 * argument that selects the flow. A submit tap validates the phone and a 4-character code, then
 * submitBind sends them with the owned account's uid and cookie. BindMobileBindCallback makes the
 * returned user current and calls handleNextStep, which picks a dialog or page from type, guest
 * status and whether FeatureConfig reports paying. The picture-code dialog uses the typed phone as
 * its id.
 */
package com.yy.yyplaysdk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.PhoneInputView;
import com.yy.yyplaysdk.ui.SmsCodeView;

public class BindMobileFragment extends BaseFragment implements PicCodeDialog.PicCodeListener,PopPicListener {
    private TextView tipsView;
    /**
     * Package-private so BindMobilePhoneListener and BindMobileSmsListener can read it.
     */
    PhoneInputView phoneInput;
    SmsCodeView smsCodeView;
    private Button submitButton;
    /**
     * Flow selector: null or empty means the plain bind flow; "changePwdBind" shows the tips view
     * and leads to ChangePasswordFragment after binding.
     */
    private String type;

    @Override protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_bind_mobile");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.bindPhonePageView();
    }

    @Override protected void initViews() {
        tipsView=(TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_bindmobiletips"));
        phoneInput = (PhoneInputView) (rootView.findViewById(ResourceUtil.getViewId("yyml_edittext_bind_mobile_phone")));
        smsCodeView = (SmsCodeView) (rootView.findViewById(ResourceUtil.getViewId("yyml_edittext_bind_mobile_vericode")));
        submitButton = (Button) (rootView.findViewById(ResourceUtil.getViewId("yyml_btn_sure")));
        submitButton.setOnClickListener(new BindMobileSubmitListener(this));
        //点击get code
        smsCodeView.setCountButtonClickListener(new BindMobileSmsListener(this));
        phoneInput.setmListener(new BindMobilePhoneListener(this));
        backTextView.setOnClickListener(new BindMobileBackListener(this));
        phoneInput.getEditText()
                .setHint(ResourceUtil.getStringId("yyml_tv_bind_mobile_hint"));

        // Calls getArguments() with no null check, so the fragment must be created with a Bundle;
        // a missing "type" key yields null, which handleNextStep treats as the plain flow.
        type = getArguments().getString("type");
        if ("changePwdBind".equals(type)){

            tipsView.setVisibility(View.VISIBLE);
        }else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override protected boolean showBackButton() {
        return true;
    }

    @Override protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_bind_phone"));
    }

    @Override public void onDestroyView() {
        smsCodeView.setCountDownEnable(false);
        super.onDestroyView();
    }

    @Override protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Assumes a current login item exists; if getLoginItem() returns null this throws
     * before any request is sent.
     */
    final void submitBind() {
        final JOwnedItem owned = JOwnedItem.info(appObject.getLoginItem().uid);
        // The callback keeps owned so the response can be stored under its guid.
        AccountHelper.getAccountService()
                .registerAccount(owned.uid + "", owned.cookie, getPhoneText(), getVerifyCode(),
                        new BindMobileBindCallback(this, owned));
    }

    /**
     * Checks the trimmed phone with PhoneValidator, then requires the trimmed code to be exactly 4
     * characters, e.g. " 1234 " passes and "123" fails; only the first failing check shows a
     * toast.
     */
    final boolean validateInput() {
        if (!PhoneValidator.isValid(getPhoneText())) {
            ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_phone_number_is_illeagel")));
            return false;
        }
        if (getVerifyCode().length() != 4) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_vericode")));
            return false;
        }
        return true;
    }

    /**
     * Chooses what follows a bind. With no type, a guest gets a success dialog whose button
     * resumes the pending payment when paying, or else opens account security; a non-guest goes
     * straight to account security. "changePwdBind" opens ChangePasswordFragment with the same
     * type. Any other type shows a done dialog to guests; for non-guests it either closes this
     * page and resumes payment or opens account security.
     */
    void handleNextStep(boolean isGuest) {
        if(TextUtils.isEmpty(type)){
            if (isGuest) {
                if (FeatureConfig.getInstance().isPaying()) {
                    BindSuccessDialog.create(getActivity(),
                            new BindMobileNextStepListener(this),
                            "我知道了，下一步").show();
                } else {
                    BindSuccessDialog.create(getActivity(),
                            new BindMobileSkipListener(this), "我知道了")
                            .show();
                }
            } else {
                navigator.navigate(AccountSecurityFragment.class, null);
            }
        }else {
            switch (type){
                case "changePwdBind":
                    final Bundle bundle = new Bundle();
                    bundle.putString("type", "changePwdBind");
                    navigator.navigate(ChangePasswordFragment.class, bundle);

                    break;
                default:
                    if (isGuest) {
                        BindSuccessDialog.create(getActivity(), new BindMobileDoneListener(this),
                                "我知道了").show();
                    } else {
                        if (FeatureConfig.getInstance().isPaying()) {
                            // Closes this page first, then resumes payment, in the same order as
                            // BindMobileNextStepListener.
                            closeFragment();
                            FeatureConfig.getInstance().resumePendingPay();
                        } else {
                            navigator.navigate(AccountSecurityFragment.class, null);
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Trimmed so surrounding spaces neither fail validation nor reach the request.
     */
    private String getPhoneText() {
        return phoneInput.getPhone().trim();
    }

    private String getVerifyCode() {
        return smsCodeView.getCode().trim();
    }

    /**
     * Shows a non-cancelable picture-code dialog whose id and image URL both come from the typed
     * phone; the cast restores the PicCodeDialog type after the setCancelable call.
     */
    @Override
    public void initHeader() {
        ((PicCodeDialog) new PicCodeDialog(getActivity(),this)
                .setPicId(getPhoneText())
                .setCancelable(false))
                .loadPicUrl(LoginApi.getInstance().getPicCode(getPhoneText()))
                .show();
    }
    /**
     * Reloads the captcha into the given view with Picasso from the same phone-based URL.
     */
    @Override
    public void onPicClick(ImageView ivwCaptcha) {
        Picasso.with(ivwCaptcha.getContext()).load(LoginApi.getInstance().getPicCode(getPhoneText())).into(ivwCaptcha);
    }

    @Override
    public void onSubmit(String code) {
    }
}
