/*
 * Verifies the currently bound mobile by SMS before a later account step. The number comes from
 * the stored login item, not from user input, so the countdown is enabled at once and the tip
 * shows that number. Confirm runs validateInput and then submit, which sends uid, cookie and code;
 * VerifyNewMobileCallback then calls navigateAfterVerify. Back calls navigateBack, and the "type"
 * argument routes both.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.SmsCodeView;

public class VerifyNewMobileFragment extends BaseFragment2 implements PicCodeDialog.PicCodeListener, PopPicListener {
    private TextView tipText;
    private TextView confirmButton;
    private SmsCodeView captchaView;
    private String type;
    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_bind_new_mobile_verify" + "_portrait");
    }

    @Override
    protected void initContent() {
        tipText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_bind_new_mobile_tip"));
        confirmButton = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_btn_sure"));
        captchaView = (SmsCodeView) rootView.findViewById(ResourceUtil.getId("yyml_btn_bind_phone_get_code"));
        // Enabled immediately because no phone has to be typed; the captcha listener still checks
        // the stored number.
        captchaView.setCountDownEnable(true);
        confirmButton.setOnClickListener(new VerifyNewMobileSubmitListener(this));
        backButton.setOnClickListener(new VerifyNewMobileBackListener(this));
        captchaView.setCountButtonClickListener(new VerifyNewMobileCaptchaListener(this));
        JLoginHistoryItem item = appObject.getLoginItem();
        if (item != null) {
            // The tip format string receives the stored mobile; without a login item the tip keeps
            // its layout text.
            tipText.setText(String.format(getResources().getString(ResourceUtil.getStringId("yyml_tv_bind_new_mobile_verify_tip")), item.mobile));
        }
        // A missing "type" key leaves type null, which both navigation methods treat as the
        // default route to account info.
        type = getArguments().getString("type");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.unbindPhoneVerifyPageView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_verify_phone"));
    }

    @Override
    public void onDestroyView() {
        // Turns the countdown off before the parent tears the view down.
        captchaView.setCountDownEnable(false);
        super.onDestroyView();
    }

    /**
     * Without a login item nothing is sent and no toast appears. Only the code goes out, with the
     * owned item's uid and cookie; the phone is not sent.
     */
    final void submit() {
        JLoginHistoryItem loginItem = appObject.getLoginItem();
        if (loginItem == null) {
            return;
        }
        JOwnedItem item = JOwnedItem.info(loginItem.uid);
        AccountHelper.getAccountService().loginWithCredentials("" + item.uid, item.cookie, getVericode(), new VerifyNewMobileCallback(this));
    }

    final boolean validateInput() {
        boolean ok = true;
        // Only the trimmed code length is checked: exactly 4 characters passes, while "12345"
        // shows the error toast.
        if (getVericode().length() != 4) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_vericode")));
            ok = false;
        }
        return ok;
    }

    /**
     * Example: type "changeBind" opens the bind screen with these same arguments, so that screen
     * gets "changeBind" as its own type. "changePwdBind", "bind" and unknown values do nothing and
     * leave this screen shown.
     */
    final void navigateAfterVerify() {
        if (TextUtils.isEmpty(type)) {
            fragmentHost.navigate(AccountInfoFragment.class, null);
        } else {
            switch (type) {
                case "changePwdVerify":
                    fragmentHost.navigate(ChangePasswordFragment2.class, null);
                    break;
                case "changePwdBind":
                    break;
                case "changeBind":
                    fragmentHost.navigate(BindMobileFragment2.class, getArguments());
                    break;
                case "bind":
                default:
                    break;
            }
        }
    }

    /**
     * Mirrors navigateAfterVerify but leads backward: "changeBind" returns to the bound-phone
     * screen with the same arguments, while "changePwdBind", "bind" and unknown types make the
     * back press do nothing.
     */
    final void navigateBack() {
        if (TextUtils.isEmpty(type)) {
            fragmentHost.navigate(AccountInfoFragment.class, null);
        } else {
            switch (type) {
                case "changePwdVerify":
                    fragmentHost.navigate(AccountInfoFragment.class, null);
                    break;
                case "changePwdBind":
                    break;
                case "changeBind":
                    fragmentHost.navigate(BindedMobileFragment2.class, getArguments());
                    break;
                case "bind":
                default:
                    break;
            }
        }
    }

    /**
     * Returns an empty string when no login item is stored, which the captcha listener uses to
     * skip the request.
     */
    final String getPhone() {
        JLoginHistoryItem item = appObject.getLoginItem();
        return item != null ? item.mobile : "";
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

    @Override
    public void initHeader() {
        PicCodeDialog dialog = new PicCodeDialog(getActivity(), this);
        dialog.setPicId(getPhone());
        dialog.setCancelable(false);
        dialog.loadPicUrl(LoginApi.getInstance().getPicCode(getPhone())).show();
    }
}
