/*
 * Shows the real-name verification screen inside a portrait or landscape container chosen from the
 * session's orientation. onCreate builds the layout, reads the entry parameter from the launching
 * intent, then adds RealNameFragment2. buildFragment gives every fragment the intentId, the
 * isPortrait flag and that parameter, so readIntentParam must run before the first fragment is
 * built.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.WindowManager;

import com.yy.yyplaysdk.BaseFragment2;
import com.yy.yyplaysdk.BaseLayout;
import com.yy.yyplaysdk.HorizontalLayout;
import com.yy.yyplaysdk.Navigator;
import com.yy.yyplaysdk.RealNameFragment2;
import com.yy.yyplaysdk.VerticalLayout;

/**
 * 帐号认证页面
 */
public class AccountRealNameActivity extends TranslucentActivity implements Navigator {
    /**
     * 访问入口，比如登录
     */
    private String param = "login";
    /**
     * 布局方向是否竖屏
     */
    private boolean isPortrait;

    /**
     * 布局容器
     */
    private BaseLayout layout;

    /**
     * @return fragment容器的id
     */
    public int getContainerId() {
        // layout is assigned in onCreate and stays null when no session was found.
        return layout.getContainerId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a session there is no orientation to pick a layout from, so setup stops here.
        if (session == null) {
            return;
        }

        // 创建横屏或者竖屏的容器
        layout = createLayout();
        // 设置容器
        setContentView(layout, layout.createLayoutParams());

        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 读取activity启动参数
        readIntentParam();

        // 显示实名认证Fragment
        showFragment(RealNameFragment2.class);
    }

    @Override
    protected void initContent() {
    }

    /**
     * 读取activity启动参数
     */
    private void readIntentParam() {
        try {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // "login" default.
            param = getIntent().getStringExtra("intent_key_param");
        } catch (Exception ex) {
            // 解析异常
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 创建布局，需要根据当前应用的方向而定
     */
    private BaseLayout createLayout() {
        BaseLayout layout = null;
        // Values 1 and 9 give VerticalLayout and set isPortrait; every other value gives
        // HorizontalLayout.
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
        return layout;
    }

    /**
     * 显示Fragment
     *
     * @param fragmentClass Fragment类对象
     */
    private void showFragment(Class<? extends BaseFragment2> fragmentClass) {
        // The first screen is added rather than replaced; later screens from navigate replace it.
        getFragmentManager().beginTransaction()
                .add(getContainerId(), buildFragment(fragmentClass, null))
                .commit();
    }

    /**
     * Builds the fragment the same way as the login activity does, and also copies param under
     * intent_key_param; if reflection fails it prints the trace and returns null.
     */
    private Fragment buildFragment(Class<? extends BaseFragment2> fragmentClass, Bundle args) {
        try {
            Fragment f = fragmentClass.newInstance();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("intent_key_id", intentId);
            args.putBoolean("_is_portrait", isPortrait);
            args.putString("intent_key_param", param);
            f.setArguments(args);
            return f;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void navigate(Class<? extends BaseFragment2> fragmentClass, Bundle args) {
        getFragmentManager().beginTransaction()
                .replace(getContainerId(), buildFragment(fragmentClass, args))
                .commit();
    }
}
