/*
 * Account overview screen showing the logged-in user's name, uid and avatar, with a logout button
 * and three optional rows. initViews caches the views, hides the optional rows, wires the shared
 * UserCenterClickListener and lets initHeader reveal rows to suit the account. initViews also
 * registers with EventBus, and onDestroy unregisters. Logout goes through a CommentDialog whose
 * confirm is handled by LogoutDialogCallback.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.CircleImageView;

public class UserCenterFragment extends BaseFragment {
    private CircleImageView avatarView;
    private TextView nickText;
    private TextView idText;
    /**
     * Package-private so UserCenterClickListener can compare the clicked view with these fields.
     */
    Button logoutButton;
    View accountSecView;
    View kfServiceView;
    private View bankView;
    private BaseDialog2 logoutDialog;
    private View.OnClickListener clickListener = new UserCenterClickListener(this);

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_usercenter");
    }

    @Override
    protected void initViews() {
        avatarView = (CircleImageView) rootView.findViewById(ResourceUtil.getViewId("yyml_iv_account_info_icon"));
        nickText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_account_info_nick"));
        idText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_account_info_id"));
        logoutButton = (Button) rootView.findViewById(ResourceUtil.getViewId("yyml_btn_account_info_logout"));
        accountSecView = rootView.findViewById(ResourceUtil.getViewId("yyml_account_sec_txt"));
        kfServiceView = rootView.findViewById(ResourceUtil.getViewId("yyml_kfservice_txt"));
        bankView = rootView.findViewById(ResourceUtil.getViewId("yyml_bank"));

        // The rows start hidden so they stay hidden when initHeader has no activity or user to
        // work with.
        accountSecView.setVisibility(View.GONE);
        kfServiceView.setVisibility(View.GONE);
        bankView.setVisibility(View.GONE);

        logoutButton.setOnClickListener(clickListener);
        accountSecView.setOnClickListener(clickListener);
        kfServiceView.setOnClickListener(clickListener);
        initHeader();
        EventBus.register(this);
        backTextView.setOnClickListener(new UserCenterBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginEventTracker.accountInfoPageView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    private void initHeader() {
        Activity activity = getActivity();
        // Skips all setup when the activity is missing or finishing, or when appObject or the
        // login item is null; the rows then remain as initViews left them.
        if (activity != null && !activity.isFinishing() && appObject != null) {
            JLoginHistoryItem user = appObject.getLoginItem();
            if (user != null) {
                nickText.setText(user.account);
                idText.setText(String.valueOf(user.uid));
                // Picasso is called only when a logo URL exists, and the same drawable serves as
                // the placeholder while loading and as the fallback on error.
                if (!TextUtils.isEmpty(user.logo)) {
                    int defaultResId = ResourceUtil.getDrawableId("yyml_fragment_account_info_icon");
                    Picasso.with(getActivity()).load(user.logo).placeholder(defaultResId).error(defaultResId).into(avatarView);
                }

                // With the plugin installed and a platform other than 103 or 105, the security and
                // service rows show; every other case shows the service row and bankView instead.
                if (hasPluginInstalled()) {
                    if (user.loginPlatform != 103 && user.loginPlatform != 105) {
                        accountSecView.setVisibility(View.VISIBLE);
                        kfServiceView.setVisibility(View.VISIBLE);
                        bankView.setVisibility(View.GONE);
                    } else {
                        accountSecView.setVisibility(View.GONE);
                        kfServiceView.setVisibility(View.VISIBLE);
                        bankView.setVisibility(View.VISIBLE);
                    }
                } else {
                    accountSecView.setVisibility(View.GONE);
                    kfServiceView.setVisibility(View.VISIBLE);
                    bankView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    final void showLogoutDialog() {
        LoginEventTracker.switchAccountClick();
        // The empty title makes CommentDialog hide its title group; the left button cancels and
        // the right button confirms the logout.
        logoutDialog = CommentDialog.create(getActivity(), "", "退出登录后,将没有该账号登录记录\n(不会删除账号本身信息)", "取消", "确定",
                new LogoutDialogCallback(this));
        logoutDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * True when ChannelHelper.hasYyPrefix is false for the app's package name;
     * LogoutDialogCallback uses it too, to choose between selecting and deleting the account.
     */
    final boolean hasPluginInstalled() {
        return !ChannelHelper.hasYyPrefix(appObject.getAppData().packageName);
    }

    @Override
    protected String getTitle() {
        return "个人中心";
    }


}
