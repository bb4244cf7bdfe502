/*
 * Hosts the login and registration screens in one container and picks the first screen when it is
 * created. onCreate builds a portrait or landscape BaseLayout from the session's orientation, then
 * chooses a fragment. Packages passing ChannelHelper.hasYyPrefix always get UdbLoginFragment;
 * other packages get a fragment matched to the login type of the stored selected account, or
 * LoginTypeFragment when there is none. Every fragment is built by buildFragment, which tags it
 * with intentId and the isPortrait flag set in createLayout, so createLayout must run before any
 * fragment is built. Later screens are swapped in through navigate, and the forceChanceFirstLogin
 * event can schedule a switch.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.tauth.Tencent;
import com.yy.yyplaysdk.AccountFragmentSwitcher;
import com.yy.yyplaysdk.AccountHelper;
import com.yy.yyplaysdk.AccountLoginFragment;
import com.yy.yyplaysdk.AccountStore;
import com.yy.yyplaysdk.Analytics;
import com.yy.yyplaysdk.BaseFragment2;
import com.yy.yyplaysdk.BaseLayout;
import com.yy.yyplaysdk.ChannelHelper;
import com.yy.yyplaysdk.Events;
import com.yy.yyplaysdk.EventBus;
import com.yy.yyplaysdk.HorizontalLayout;
import com.yy.yyplaysdk.KeyProvider;
import com.yy.yyplaysdk.LoginEventTracker;
import com.yy.yyplaysdk.LoginTypeFragment;
import com.yy.yyplaysdk.Navigator;
import com.yy.yyplaysdk.PhoneLoginFragment;
import com.yy.yyplaysdk.QQLoginListener;
import com.yy.yyplaysdk.QuickLoginFragment;
import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.UdbLoginFragment;
import com.yy.yyplaysdk.VerticalLayout;
import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

/**
 * 登录注册等界面的入口activity，负责根据当前状态确定具体加载哪一个fragment
 */
public class AccountLoginActivity extends TranslucentActivity implements Navigator {
    // 记录布局方向
    private boolean isPortrait;

    // 布局
    private BaseLayout layout;

    /**
     * 供外部类构建fragment
     */
    public static Fragment callBuildFragment(AccountLoginActivity activity, Class c, Bundle bundle) {
        // Static bridge so code outside the activity can build a fragment carrying the same
        // intentId and orientation arguments; it returns null when the fragment class cannot be
        // instantiated.
        return activity.buildFragment(c, bundle);
    }

    /**
     * @return fragment容器的id
     */
    public int getContainerId() {
        // Valid only after onCreate has assigned layout; layout stays null when createLayout found
        // no session.
        return layout.getContainerId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建横屏或者竖屏的容器
        layout = createLayout();
        // createLayout returns null only when session is null, and it has already called finish in
        // that case, so setup stops here.
        if (layout == null) {
            return;
        }
        // 设置容器
        setContentView(layout, layout.createLayoutParams());

        // A fullscreen value of 1 in the app data adds FLAG_FULLSCREEN to this window.
        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 检查是否需要直接关掉activity
        if (session.getLoginItem() != null && session.getLoginItem().state == 0) {
            // finish only schedules the activity to close, so the fragment selection and launch
            // tracking below still run in this call.
            finish();
        }

        // Packages with the YY prefix skip the login history and always start at UdbLoginFragment
        // via showHomeFragment.
        if (ChannelHelper.hasYyPrefix(session.getAppData().packageName)) {
            showHomeFragment(savedInstanceState);
        } else {
            AccountStore accountStore = AccountHelper.getAccountState();
            if (accountStore.selectedAccount != null) {
                // 存在已登录的帐号
                JLoginHistoryItem account = accountStore.selectedAccount;
                // The history item stores the login type as a raw value, so it is compared with
                // each LoginType's getValue(); Phone and AutoGrabPhone share PhoneLoginFragment.
                if (account.loginType == LoginType.LoginType_Account.getValue()) {
                    // 有过udb登录，显示账号登录
                    showAccountFragment(savedInstanceState);
                } else if (account.loginType == LoginType.LoginType_Phone.getValue() || account.loginType == LoginType.LoginType_AutoGrabPhone.getValue()) {
                    // 抢占登录或者手机号登录
                    showPhoneFragment(savedInstanceState);
                } else if (account.loginType == LoginType.LoginType_Guest.getValue()) {
                    // 游客登录
                    showGuestFragment(savedInstanceState);
                } else {
                    // 其他登录方式，显示登录页
                    showLoginFragment(savedInstanceState);
                }
            } else {
                // 从未登录过，显示登录页
                showLoginFragment(savedInstanceState);
            }
        }

        // The key starts with versionCode, so each new app version has its own first-launch flag;
        // versionCode 12 gives a key that begins with "12_".
        String key = session.getAppData().versionCode + "_com.duowan.firstlaunch";
        // A missing key defaults to "false", so the launch counts as first until the key holds
        // something other than a case-insensitive "false".
        boolean isFirstLaunch = KeyProvider.get(key, "false").equalsIgnoreCase("false");
        if (isFirstLaunch) {
            LoginEventTracker.firstLaunchPageView();
            // The key is stored right after the tracking calls, so the page view and install event
            // fire once per key.
            KeyProvider.put(key, "true");
            Analytics.onEvent("selfsdkinstall");
        }

        Events.trackEvent(this);
    }

    /**
     * Left empty; this activity sets its own content in onCreate.
     */
    @Override
    protected void initContent() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Events.trackError(this);
    }

    /**
     * 显示首页Fragment
     */
    private void showHomeFragment(Bundle savedInstanceState) {
        // Like the other show*Fragment methods, it ignores savedInstanceState and commits a fresh
        // replace through showFragment.
        showFragment(UdbLoginFragment.class);
    }

    /**
     * 显示账号登录Fragment，当帐号曾用账号登陆过时使用
     */
    private void showAccountFragment(Bundle savedInstanceState) {
        showFragment(AccountLoginFragment.class);
    }

    /**
     * 显示登录Fragment，当没有可用的登录记录时使用
     */
    private void showLoginFragment(Bundle savedInstanceState) {
        showFragment(LoginTypeFragment.class);
    }

    /**
     * 显示手机登录Fragment，当帐号曾用手机登录时使用
     */
    private void showPhoneFragment(Bundle savedInstanceState) {
        showFragment(PhoneLoginFragment.class);
    }

    /**
     * 显示游客登录Fragment，当帐号曾用游客登录时使用
     */
    private void showGuestFragment(Bundle savedInstanceState) {
        showFragment(QuickLoginFragment.class);
    }

    /**
     * 创建布局，需要根据当前应用的方向而定
     */
    private BaseLayout createLayout() {
        // Orientation values 1 and 9 choose VerticalLayout and set isPortrait; every other value
        // gives HorizontalLayout with isPortrait false.
        BaseLayout layout = null;
        if (session == null) {
            finish();
        } else {
            switch (session.getAppData().orientation) {
                case 1:
                case 9:
                    isPortrait = true;
                    layout = new VerticalLayout(this);
                    break;
                default:
                    isPortrait = false;
                    layout = new HorizontalLayout(this);
                    break;
            }
        }
        return layout;
    }

    /**
     * 加载fragment
     *
     * @param fragmentClass fragment的类名
     */
    private void showFragment(Class<? extends BaseFragment2> fragmentClass) {
        // replace removes any fragment already in the container, so a recreated activity ends up
        // with one fragment in it.
        getFragmentManager().beginTransaction()
                .replace(getContainerId(), buildFragment(fragmentClass, null))
                .commit();
    }

    /**
     * Creates the fragment through its public no-argument constructor; on InstantiationException
     * or IllegalAccessException the trace is printed and null is returned.
     */
    private Fragment buildFragment(Class<? extends BaseFragment2> fragmentClass, Bundle args) {
        try {
            Fragment f = fragmentClass.newInstance();
            if (args == null) {
                // A new Bundle is made when the caller passes none; a caller's Bundle is modified
                // in place, and its intent_key_id and _is_portrait entries are overwritten.
                args = new Bundle();
            }
            args.putString("intent_key_id", intentId);
            args.putBoolean("_is_portrait", isPortrait);
            f.setArguments(args);
            return f;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Navigator entry that fragments use to move to another screen; caller arguments pass through
     * buildFragment, so every key survives except the two that the activity sets.
     */
    @Override
    public void navigate(Class<? extends BaseFragment2> fragmentClass, Bundle args) {
        getFragmentManager().beginTransaction()
                .replace(getContainerId(), buildFragment(fragmentClass, args))
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Tencent SDK first, so a QQ login started from a fragment reaches
        // the shared QQLoginListener instance.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListener.getInstance());
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs when the forceChanceFirstLogin event is posted; for packages without the YY prefix it
     * schedules an AccountFragmentSwitcher through CallbackRegistry with a delay argument of 300,
     * and any exception is only printed.
     */
    @FwEventAnnotation(eventName = "forceChanceFirstLogin", priority = 1)
    public void forceFirstLogin(EventBus.EventMessage message) {
        try {
            if (!ChannelHelper.hasYyPrefix(session.getAppData().packageName)) {
                CallbackRegistry.getInstance().schedule(1, new AccountFragmentSwitcher(this), 300L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
