/*
 * Verifies the account's existing bound phone with an SMS code. The phone is not typed: the prompt
 * text and the picture-code id both use the login item's mobile. A submit tap checks for a
 * 4-character code, then submitVerify sends it with the owned account's uid and cookie to
 * loginWithCredentials, and an ActionCallback built on this fragment receives the result. The
 * "type" argument read in initViews decides where openNextPage and goBack lead.
 */
package com.yy.yyplaysdk;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;
import com.yy.yyplaysdk.ui.SmsCodeView;

/**
 * 手机验证流程
 */

public class MobileVerifyFragment extends BaseFragment implements PicCodeDialog.PicCodeListener,PopPicListener {

    private TextView newMobileTip;
    private TextView mobileText;
    private SmsCodeView smsCodeView;
    private String type;

    @Override protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_mobile_verify");
    }

    @Override protected void initViews() {
        newMobileTip = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_bind_new_mobile_tip"));
        // The field holds the yyml_btn_sure view, which receives the submit listener below.
        mobileText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_btn_sure"));
        smsCodeView = (SmsCodeView) (rootView.findViewById(ResourceUtil.getViewId("yyml_btn_bind_phone_get_code")));
        // Enabled at once because there is no phone input here to gate it, unlike the bind page.
        smsCodeView.setCountDownEnable(true);
        mobileText.setOnClickListener(new MobileVerifySubmitListener(this));
        backTextView.setOnClickListener(new MobileVerifyBackListener(this));
        smsCodeView.setCountButtonClickListener(new SmsCodeCallback(this));
        JLoginHistoryItem login = appObject.getLoginItem();
        // With no login item, the tip keeps its layout text.
        if (login != null) {
            newMobileTip.setText(String.format(getResources().getString(ResourceUtil.getStringId("yyml_tv_bind_new_mobile_verify_tip")),
                    login.mobile));
        }
        // Needs a non-null arguments Bundle; in the changeBind flow this same Bundle is forwarded
        // to BindMobileFragment, whose handleNextStep then takes its typed default branch.
        type  =getArguments().getString("type");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.changePasswordVerifyPageView();
    }

    @Override protected boolean showBackButton() {
        return true;
    }

    @Override protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_verify_phone"));
    }

    @Override public void onDestroyView() {
        smsCodeView.setCountDownEnable(false);
        super.onDestroyView();
    }

    @Override protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    final void submitVerify() {
        // Needs a current login item, as BindMobileFragment.submitBind does; a null one throws
        // before any request is sent.
        final JOwnedItem owned = JOwnedItem.info(appObject.getLoginItem().uid);
        AccountHelper.getAccountService()
                .loginWithCredentials(owned.uid + "", owned.cookie, getVerifyCode(), new ActionCallback(this));
    }

    /**
     * Checks only the trimmed code length, e.g. "12345" fails; the phone is not checked because it
     * comes from the login item.
     */
    final boolean validateVerifyCode() {
        if (getVerifyCode().length() != 4) {
            ToastUtil.showToast(getString(ResourceUtil.getStringId("yyml_error_vericode")));
            return false;
        }
        return true;
    }

    /**
     * Maps type to the next page. Empty or null opens account security, changePwdVerify opens
     * ChangePasswordFragment with no arguments, and changeBind opens BindMobileFragment with this
     * page's arguments. changePwdBind, bind and any unlisted type leave the user on this page.
     */
    final void openNextPage() {

        if(TextUtils.isEmpty(type)){
            navigator.navigate(AccountSecurityFragment.class, null);
        }else{
            switch (type){
                case "changePwdVerify":
                    navigator.navigate(ChangePasswordFragment.class, null);
                    break;
                case "changePwdBind":
                    break;
                case "changeBind":
                    navigator.navigate(BindMobileFragment.class, getArguments());
                    break;
                case "bind":
                    break;
            }

        }
    }

    /**
     * Back counterpart of openNextPage: no type or changePwdVerify returns to account security,
     * changeBind returns to BindedMobileFragment with the same arguments, and other types do
     * nothing.
     */
    final void goBack() {

        if(TextUtils.isEmpty(type)){
            navigator.navigate(AccountSecurityFragment.class, null);
        }else{
            switch (type){
                case "changePwdVerify":
                    navigator.navigate(AccountSecurityFragment.class, null);
                    break;
                case "changePwdBind":
                    break;
                case "changeBind":
                    navigator.navigate(BindedMobileFragment.class, getArguments());
                    break;
                case "bind":
                    break;
            }

        }
    }

    /**
     * Returns an empty string instead of null when there is no login item.
     */
    final String getMobile() {
        final JLoginHistoryItem login = appObject.getLoginItem();
        return login == null ? "" : login.mobile;
    }


    private String getVerifyCode() {
        return smsCodeView.getCode().trim();
    }
    /**
     * Builds the same picture-code dialog as the bind page, keyed by the stored mobile rather than
     * typed input.
     */
    @Override
    public void initHeader() {
        ((PicCodeDialog) new PicCodeDialog(getActivity(),this)
                .setPicId(getMobile())
                .setCancelable(false))
                .loadPicUrl(LoginApi.getInstance().getPicCode(getMobile()))
                .show();
    }
    @Override
    public void onPicClick(ImageView ivwCaptcha) {
        Picasso.with(ivwCaptcha.getContext()).load(LoginApi.getInstance().getPicCode(getMobile())).into(ivwCaptcha);
    }
    @Override
    public void onSubmit(String code) {
    }
}
