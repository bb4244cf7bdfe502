/*
 * Opens a floating-window page inside a translucent activity. onCreate builds a portrait or
 * landscape BaseLayout from the session, sets it as content and applies fullscreen when requested.
 * It then picks a LoginMenuConfig entry by the "intent_key_param" extra and adds that entry's page
 * fragment. navigate replaces the fragment in the same container, and createFragment gives every
 * fragment the intent id and the portrait flag computed during layout creation.
 */
package com.yy.yyplaysdk.floatwindowfragment.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.yy.yyplaysdk.BaseFragment2;
import com.yy.yyplaysdk.BaseLayout;
import com.yy.yyplaysdk.HorizontalLayout;
import com.yy.yyplaysdk.LoginMenuConfig;
import com.yy.yyplaysdk.Navigator;
import com.yy.yyplaysdk.VerticalLayout;
import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class FloatBundleActivity extends TranslucentActivity implements Navigator {

    private BaseLayout contentLayout;
    private boolean isPortrait;

    public int getContainerId() {
        return contentLayout.getContainerId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentLayout = createContentLayout();
        // When app is null createContentLayout returns null after finish(), so nothing more
        // is set up.
        if (contentLayout == null) {
            return;
        }
        setContentView(contentLayout, contentLayout.createLayoutParams());

        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // An empty or absent extra selects the account page; for example, no extra maps to
        // LoginMenuConfig.ACCOUNT_TAG.
        String param = getIntent().getStringExtra("intent_key_param");
        String key = "";
        if (TextUtils.isEmpty(param)) {
            key = LoginMenuConfig.ACCOUNT_TAG;
        } else {
            key = param;
        }

        // The key must be present in items, since showRoute reads location.pageClass without
        // checking for null.
        LoginMenuConfig.MenuEntry location = LoginMenuConfig.items.get(key);
        showRoute(location);


    }

    @Override
    protected void initContent() {

    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs, so back behaves as in a plain activity.
        super.onBackPressed();

    }

    private void showRoute(LoginMenuConfig.MenuEntry location) {
        showFragment(location.pageClass);
    }

    private BaseLayout createContentLayout() {
        BaseLayout layout = null;
        if (session == null) {
            finish();
        } else {
            // Values 1 and 9 pick VerticalLayout and any other value picks HorizontalLayout;
            // isPortrait is set here and read later by createFragment.
            switch (session.getAppData().orientation) {
                // portrait and reverse portrait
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

    private void showFragment(Class<? extends BaseFragment2> clazz) {
        getFragmentManager().beginTransaction()
                .add(getContainerId(), createFragment(clazz, null))
                .commit();
    }

    private Fragment createFragment(Class<? extends BaseFragment2> clazz, Bundle args) {
        try {
            // On a reflective failure the trace is printed and null is returned to the
            // transaction.
            BaseFragment2 fragment = clazz.newInstance();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("intent_key_id", intentId);
            args.putBoolean("_is_portrait", isPortrait);

            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void navigate(Class<? extends BaseFragment2> to, Bundle args) {
        // replace drops the current page, and because no back-stack entry is added, back does not
        // return to it.
        getFragmentManager().beginTransaction()
                .replace(getContainerId(), createFragment(to, args))
                .commit();
    }
}
