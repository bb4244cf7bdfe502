/*
 * Shows the account-information screen with rows for changing the password, binding a phone and
 * real-name checks, the last hidden once views are built. Row clicks go through one shared
 * RowClickListener that compares the clicked view with the stored row fields and calls back into
 * this fragment, which picks the next screen from the current login item and passes it to the
 * navigator with a "type" argument. The fragment registers with EventBus in initViews and
 * unregisters in onDestroy, and it dismisses a showing dialog when its view is destroyed.
 */
package com.yy.yyplaysdk;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

/**
 * 账户信息界面
 */
public class AccountSecurityFragment extends BaseFragment {
    /**
     * One instance serves all three rows and tells them apart by identity, so the row fields must
     * be assigned before any click arrives.
     */
    private View.OnClickListener rowClickListener = new RowClickListener(this);
    RelativeLayout changePasswordRow;
    RelativeLayout bindPhoneRow;
    RelativeLayout realNameRow;
    /**
     * Static, so the tap count is shared by every instance of this fragment and survives its
     * recreation.
     */
    private static int debugTapCount = 0;


    private BaseDialog2 dialogController;

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_accountsec");
    }

    @Override
    protected void initViews() {
        changePasswordRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_change_password"));
        bindPhoneRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_bind_phone"));
        realNameRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("yyml_rl_account_info_real_name"));
        realNameRow.setVisibility(View.GONE);

        bindPhoneRow.setOnClickListener(rowClickListener);
        changePasswordRow.setOnClickListener(rowClickListener);
        realNameRow.setOnClickListener(rowClickListener);
        initHeader();
        EventBus.register(this);
        // BaseFragment's header only sets this view's visibility and text; the click action that
        // leads back to UserCenterFragment is added here.
        backTextView.setOnClickListener(new AccountInfoNavigateListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.accountInfoPageView();
    }

    public void onDestroyView() {
        // Dismissing here keeps a showing dialog from outliving the view it was opened over.
        if (dialogController != null && dialogController.isShowing()) {
            dialogController.dismiss();
            dialogController = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void initHeader() {
        if (getActivity() == null || getActivity().isFinishing() || appObject == null) {
            return;
        }
    }

    final void onChangePasswordClick() {
        LoginEventTracker.changePasswordClick();
        JLoginHistoryItem item = this.appObject.getLoginItem();
        if (item != null) {
            Bundle bundle = new Bundle();
            // With no login item the click does nothing. An empty or null mobile sends the user to
            // BindMobileFragment with type changePwdBind; a set mobile goes to
            // MobileVerifyFragment with type changePwdVerify.
            if (TextUtils.isEmpty(item.mobile)) {
                bundle.putString("type", "changePwdBind");
                navigator.navigate(BindMobileFragment.class, bundle);
            } else {
                bundle.putString("type", "changePwdVerify");
                navigator.navigate(MobileVerifyFragment.class, bundle);
            }
        }
    }

    final void onBindPhoneClick() {
        LoginEventTracker.accountInfoBindClick();
        JLoginHistoryItem item = this.appObject.getLoginItem();
        if (item != null) {
            Bundle bundle = new Bundle();
            // Same test as the password row: no mobile leads to binding with type bind, an
            // existing mobile to BindedMobileFragment with type changeBind.
            if (TextUtils.isEmpty(item.mobile)) {
                bundle.putString("type", "bind");
                navigator.navigate(BindMobileFragment.class, bundle);
            } else {
                bundle.putString("type", "changeBind");
                navigator.navigate(BindedMobileFragment.class, bundle);
            }
        }
    }

    private void onRealNameClick() {
        // Only auth status 1 leads to the success screen; any other status, or no auth info at
        // all, opens RealNameFragment.
        if (this.appObject.getRealNameAuthInfo() != null) {
            if (this.appObject.getRealNameAuthInfo().getAuthStatus() == 1) {
                navigator.navigate(RealNameSuccessFragment.class, null);
            } else {
                navigator.navigate(RealNameFragment.class, null);
            }
        } else {
            navigator.navigate(RealNameFragment.class, null);
        }
    }

    private void onDebugTap() {
        // Pre-increment means the dialog appears on the eleventh tap: at count 10 the increment
        // gives 11, which passes the test and resets the counter, so the next dialog needs eleven
        // more taps.
        if (++debugTapCount > 10) {
            debugTapCount = 0;
            // The resource format string receives five arguments in this order: app id, package
            // name, version name, version code, channel; Html.fromHtml then renders any markup in
            // the result.
            String info = String.format(getString(ResourceUtil.getStringId("yyml_debug_info")),
                    appObject.getAppId2(),
                    appObject.getAppData().packageName,
                    appObject.getAppData().versionName,
                    appObject.getAppData().versionCode,
                    appObject.getAppData().channel);
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage(Html.fromHtml(info))
                    .setNegativeButton(ResourceUtil.getStringId("yyml_cancel"), null)
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    protected String getTitle() {
        return "账户信息";
    }
}
