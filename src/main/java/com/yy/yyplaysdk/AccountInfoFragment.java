/*
 * Shows the logged-in account's nickname, uid and avatar, plus a stored passport string for guest
 * logins, and offers password change, phone binding and logout. initContent looks up the views,
 * hides the optional rows, attaches one shared AccountInfoClickListener and then calls bindViews,
 * which reveals rows based on isStandardPackage and the login item. The listener calls back into
 * the package-private handlers, which navigate through fragmentHost or open a logout dialog
 * handled by AccountInfoLogoutCallback. Registration with EventBus happens in initContent and is
 * undone in onDestroy.
 */
package com.yy.yyplaysdk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.CircleImageView;

/**
 * 账号信息
 */

public class AccountInfoFragment extends BaseFragment2 {
    private CircleImageView avatarView;
    private TextView nickText;
    private TextView idText;
    private TextView passportText;
    /**
     * Package-private so AccountInfoClickListener can compare the clicked view against it; the
     * same applies to logoutButton and the three row layouts.
     */
    ImageView togglePasswordView;
    Button logoutButton;
    private RelativeLayout passportGroup;
    RelativeLayout changePasswordLayout;
    RelativeLayout bindPhoneLayout;
    RelativeLayout realNameLayout;

    /**
     * Static, so the count is shared by all instances of this fragment and survives recreating it.
     */
    private static int clickCount = 0;

    /**
     * Kept so onDestroyView can dismiss a dialog that is still open; each logout click replaces
     * it.
     */
    private BaseDialog2 logoutDialog;
    /**
     * It can be built at field initialization because it only reads the fragment's view fields
     * when a click arrives.
     */
    private View.OnClickListener clickListener = new AccountInfoClickListener(this);

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_account_info_portrait");
    }

    @Override
    protected String getTitle() {
        return "账户信息";
    }

    @Override
    protected void initContent() {
        avatarView = (CircleImageView) rootView.findViewById(ResourceUtil.getViewId("yyml_iv_account_info_icon"));
        nickText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_account_info_nick"));
        idText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_account_info_id"));
        passportText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_account_info_passport"));
        togglePasswordView = (ImageView) rootView.findViewById(ResourceUtil.getViewId("yyml_iv_toggle_password"));
        logoutButton = (Button) rootView.findViewById(ResourceUtil.getViewId("yyml_btn_account_info_logout"));
        passportGroup = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rtl_passport_group"));
        changePasswordLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_change_password"));
        bindPhoneLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_bind_phone"));
        realNameLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_real_name"));
        // The rows start hidden; if bindViews returns early, for example when there is no login
        // item, they stay hidden.
        bindPhoneLayout.setVisibility(View.GONE);
        changePasswordLayout.setVisibility(View.GONE);
        realNameLayout.setVisibility(View.GONE);

        bindPhoneLayout.setOnClickListener(clickListener);
        changePasswordLayout.setOnClickListener(clickListener);
        logoutButton.setOnClickListener(clickListener);
        realNameLayout.setOnClickListener(clickListener);
        togglePasswordView.setOnClickListener(clickListener);

        bindViews();
        EventBus.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginEventTracker.accountInfoPageView();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from staying on screen after this fragment's views are
        // torn down.
        if(logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    private void bindViews() {
        // Skips binding when the activity is gone or finishing, or appObject is not set, leaving
        // the initContent visibility in place.
        if (getActivity() == null || getActivity().isFinishing() || appObject == null) {
            return;
        }
        JLoginHistoryItem item = appObject.getLoginItem();
        if (item == null) {
            return;
        }
        nickText.setText(item.account);
        idText.setText(String.valueOf(item.uid));
        // The placeholder drawable doubles as the error image, so a failed load still shows the
        // default icon; with an empty logo avatarView is left unchanged.
        if (!TextUtils.isEmpty(item.logo)) {
            int errorId = ResourceUtil.getDrawableId("yyml_fragment_account_info_icon");
            Picasso.with(getActivity()).load(item.logo).placeholder(errorId).error(errorId).into(avatarView);
        }

        if (isStandardPackage()) {
            // For loginPlatform 103 or 105 both rows stay hidden; otherwise binding is offered,
            // and password change only for non-guest items.
            if (item.loginPlatform == 103 || item.loginPlatform == 105) {
                bindPhoneLayout.setVisibility(View.GONE);
                changePasswordLayout.setVisibility(View.GONE);
            } else {
                bindPhoneLayout.setVisibility(View.VISIBLE);
                if(!item.isGuest())
                    changePasswordLayout.setVisibility(View.VISIBLE);
            }
            // The passport row appears only for guest logins that have a non-empty value stored
            // under this uid in AccountHelper, which ChangePasswordCallback2 fills with
            // putAccountName.
            if(item.loginType == LoginType.LoginType_Guest.getValue() && !TextUtils.isEmpty(AccountHelper.getAccountName(item.uid))) {
                passportGroup.setVisibility(View.VISIBLE);
                passportText.setText(AccountHelper.getAccountName(item.uid));
            } else {
                passportGroup.setVisibility(View.GONE);
            }
        } else {
            // When hasYyPrefix is true, all three optional rows are hidden.
            bindPhoneLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
            passportGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The tracking event is logged even when there is no login item. Without a mobile, the user
     * goes to binding with type changePwdBind; otherwise to verification with changePwdVerify.
     */
    final void onChangePasswordClick() {
        LoginEventTracker.changePasswordClick();
        JLoginHistoryItem item = appObject.getLoginItem();
        if (item == null) {
            return;
        }
        Bundle args = new Bundle();
        if(TextUtils.isEmpty(item.mobile)) {
            args.putString("type", "changePwdBind");
            fragmentHost.navigate(BindMobileFragment2.class, args);
        } else {
            args.putString("type", "changePwdVerify");
            fragmentHost.navigate(VerifyNewMobileFragment.class, args);
        }
    }

    /**
     * An empty mobile leads to BindMobileFragment2 with type bind; a bound mobile leads to
     * BindedMobileFragment2 with type changeBind.
     */
    final void onBindClick() {
        LoginEventTracker.accountInfoBindClick();

        JLoginHistoryItem item = appObject.getLoginItem();
        if (item == null) {
            return;
        }
        Bundle args = new Bundle();
        if (TextUtils.isEmpty(item.mobile)) {
            args.putString("type", "bind");
            fragmentHost.navigate(BindMobileFragment2.class, args);
        } else {
            args.putString("type", "changeBind");
            fragmentHost.navigate(BindedMobileFragment2.class, args);
        }
    }

    /**
     * The count is pre-incremented, so the dialog first appears on the eleventh call, when it
     * reaches 11; the count then restarts at 0.
     */
    private void showDebugInfo() {
        if(++clickCount > 10 ) {
            clickCount = 0;

            // The yyml_debug_info string is a format pattern that takes these five arguments in
            // this order, and the result is rendered as HTML.
            String message = String.format(getString(ResourceUtil.getStringId("yyml_debug_info")),
                    appObject.getAppId2(),
                    appObject.getAppData().packageName,
                    appObject.getAppData().versionName,
                    appObject.getAppData().versionCode,
                    appObject.getAppData().channel);

            new AlertDialog.Builder(getActivity()).setTitle("提示")
                    .setMessage(Html.fromHtml(message))
                    .setNegativeButton(ResourceUtil.getStringId("yyml_cancel"), null).show();
        }
    }

    /**
     * The dialog is stored before it is shown so onDestroyView can dismiss it; its button actions
     * are delivered to AccountInfoLogoutCallback.
     */
    final void onLogoutClick() {
        LoginEventTracker.switchAccountClick();

        logoutDialog = CommentDialog.create(getActivity(), "",
                "退出登录后,将没有该账号登录记录\n(不会删除账号本身信息)",
                "取消",
                "确定",
                new AccountInfoLogoutCallback(this));

        logoutDialog.show();
    }

    final void togglePasswordVisibility() {
        LoginEventTracker.checkPasswordClick();
        // When the passport text is empty, the click only logs the event.
        if(!TextUtils.isEmpty(passportText.getText().toString())) {
            // Switching between 145 (text class 1 | visible-password variation 0x90) and 129 (1 |
            // password variation 0x80) shows or masks the text, and the icon is swapped to match.
            if(isPasswordHidden(passportText.getInputType())) {
                passportText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 145
                togglePasswordView.setImageResource(ResourceUtil.getDrawableId("yyml_icon_show_pwd"));
            } else {
                passportText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 129
                togglePasswordView.setImageResource(ResourceUtil.getDrawableId("yyml_icon_hide_pwd"));
            }
        }
    }

    // true when the class and variation bits describe a hidden text password
    private boolean isPasswordHidden(int inputType) {
        // The 0xFFF mask keeps the class (0x00F) and variation (0xFF0) bits and drops the flag
        // bits. For example, 129 with TYPE_TEXT_FLAG_MULTI_LINE (0x20000) still reads as hidden,
        // while 145 does not.
        return (inputType & (0x00000FFF)) == (129);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    final boolean isStandardPackage() {
        // True when ChannelHelper.hasYyPrefix is false for the package name; this decides which
        // rows bindViews shows and whether logout selects or deletes the account.
        return  !ChannelHelper.hasYyPrefix(appObject.getAppData().packageName);
    }
}
