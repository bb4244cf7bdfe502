/*
 * Binds a phone number to the logged-in account: the user types a number, requests an SMS code
 * through the count button, then confirms. The confirm listener runs validateInput and, only if it
 * passes, submit, which sends uid, cookie, phone and code; BindMobileCallback later calls
 * navigateNext with the guest flag. The "type" argument read in initContent decides whether the
 * tip is shown and where navigateNext goes. The package-private phoneInput and captchaView are
 * read by the listener classes, so initContent must set them before any listener fires.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.PhoneInputView;
import com.yy.yyplaysdk.ui.SmsCodeView;

public class BindMobileFragment2 extends BaseFragment2 implements PicCodeDialog.PicCodeListener, PopPicListener {
    PhoneInputView phoneInput;
    SmsCodeView captchaView;

    private Button confirmButton;
    private TextView tipText;
    private String type;
    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_bind_mobile" + "_portrait");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_bind_phone"));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.bindPhonePageView();
    }

    @Override
    protected void initContent() {
        tipText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_bindmobiletips"));
        phoneInput = (PhoneInputView) rootView.findViewById(ResourceUtil.getId("yyml_edittext_bind_mobile_phone"));
        captchaView = (SmsCodeView) rootView.findViewById(ResourceUtil.getId("yyml_edittext_bind_mobile_vericode"));
        confirmButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_sure"));
        confirmButton.setOnClickListener(new BindMobileSubmitListener2(this));
        captchaView.setCountButtonClickListener(new BindMobileCaptchaListener(this));
        phoneInput.setmListener(new BindMobilePhoneWatcher(this));
        if (backButton != null) {
            backButton.setOnClickListener(new BindMobileCancelListener(this));
        }
        phoneInput.getEditText().setHint(ResourceUtil.getStringId("yyml_tv_bind_mobile_hint"));

        // Requires an arguments bundle; a missing "type" key leaves type null, which navigateNext
        // treats as the plain bind flow.
        type = getArguments().getString("type");
        if("changePwdBind".equals(type)) {
            tipText.setVisibility(View.VISIBLE);
        }else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Turns the SMS countdown off before the parent tears the view down.
        captchaView.setCountDownEnable(false);
        super.onDestroyView();
    }

    /**
     * Without a stored login item nothing is sent and no feedback is shown. The owned item looked
     * up by uid supplies the uid string and cookie, and goes to the callback so its guid is used
     * when the returned user becomes current.
     */
    final void submit() {
        JLoginHistoryItem loginItem = appObject.getLoginItem();
        if (loginItem == null) {
            return;
        }
        JOwnedItem item = JOwnedItem.info(loginItem.uid);
        AccountHelper.getAccountService().registerAccount("" + item.uid, item.cookie, getPhone(), getVericode(), new BindMobileCallback(this, item));
    }

    /**
     * Checks the phone first and stops at the first failure, so at most one toast shows; with a
     * valid phone, a trimmed code of 6 characters fails because exactly 4 is required.
     */
    final boolean validateInput() {
        boolean ok = true;
        if(!PhoneValidator.isValid(getPhone())){
            ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_phone_number_is_illeagel")));
            ok = false;

        }else if (getVericode().length() != 4) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_vericode")));
            ok = false;
        }
        return ok;
    }

    /**
     * Routing after a successful bind. With no type, a guest while paying gets a dialog whose next
     * step closes the activity and resumes the payment. "changePwdBind" goes straight to password
     * change with that type, guest or not. Any other type with a non-guest while paying closes the
     * activity and resumes the payment at once.
     */
    void navigateNext(boolean isGuest) {
        if (TextUtils.isEmpty(type)) {
            if (isGuest) {
                if (FeatureConfig.getInstance().isPaying()) {
                    BindSuccessDialog.create(getActivity(), new BindMobileNextStepListener2(this), "我知道了，下一步").show();
                } else {
                    BindSuccessDialog.create(getActivity(), new BindMobileDialogOkListener(this), "我知道了").show();
                }
            } else {
                fragmentHost.navigate(AccountInfoFragment.class, null);
            }
        } else {
            switch (type) {
                case "changePwdBind":
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "changePwdBind");
                    fragmentHost.navigate(ChangePasswordFragment2.class, bundle);
                    break;
                default:
                    if (isGuest) {
                        BindSuccessDialog.create(getActivity(), new BindMobileDialogCloseListener(this), "我知道了").show();
                    } else {
                        if (FeatureConfig.getInstance().isPaying()) {
                            finishActivity();
                            FeatureConfig.getInstance().resumePendingPay();
                        } else {
                            fragmentHost.navigate(AccountInfoFragment.class, null);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Both getters trim, so surrounding spaces never reach validation or the request.
     */
    private String getPhone() {
        return phoneInput.getPhone().trim();
    }

    private String getVericode() {
        return captchaView.getCode().trim();
    }

    @Override
    public void onSubmit(String code) {
    }

    @Override
    public void onPicClick(ImageView imageView) {
        Picasso.with(imageView.getContext()).load(LoginApi.getInstance().getPicCode(getPhone()))
                .into(imageView);
    }

    /**
     * Shows a non-cancelable picture-code dialog keyed by the trimmed phone; the code entered
     * there is ignored by onSubmit.
     */
    @Override
    public void initHeader() {
        PicCodeDialog dialog = new PicCodeDialog(getActivity(), this);
        dialog.setPicId(getPhone());
        dialog.setCancelable(false);
        dialog.loadPicUrl(LoginApi.getInstance().getPicCode(getPhone())).show();
    }
}
