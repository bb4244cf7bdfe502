/*
 * Shows a user-center page chosen by the "intent_key_param" extra. The value is looked up in
 * FragmentRouteTable.routes, with the account-info key used when the extra is empty or missing,
 * and the route's fragment is added into the container view. navigate later swaps the fragment in
 * that container, and both paths pass the portrait flag and intentId through createFragment.
 */
package com.yy.yyplaysdk.cpusercenter.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.yy.yyplaysdk.BaseFragment;
import com.yy.yyplaysdk.FragmentNavigator;
import com.yy.yyplaysdk.FragmentRouteTable;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.loginregister.activity.BaseActivity;

public class UserCenterActivity extends BaseActivity implements FragmentNavigator {

    private boolean isPortrait=true;
    public static int defaultPage = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String param = getIntent().getStringExtra("intent_key_param");
        String key = "";
        if (TextUtils.isEmpty(param)) {
            key = FragmentRouteTable.accountInfoKey;
        } else {
            key = param;
        }
        // Must be set before showRoute, because createFragment copies isPortrait into the first
        // fragment's arguments.
        isPortrait = !isLandscape();

        // The key has to exist in the table, since showRoute reads route.fragmentClass with no
        // null check.
        FragmentRouteTable.Route route = FragmentRouteTable.routes.get(key);
        showRoute(route);
    }

    @Override
    protected boolean isBackButtonVisible() {
        return true;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_activity_usercenter");
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initState() {

    }

    @Override
    protected void initEvents() {

    }

    private void showRoute(FragmentRouteTable.Route route) {
        showFragment(route.fragmentClass);
    }

    private void showFragment(Class<? extends BaseFragment > clazz) {
        getFragmentManager().beginTransaction()
                .add(getContainerId(), createFragment(clazz, null))
                .commit();
    }

    /**
     * Caller-supplied args are reused and extended, so "intent_key_id" and "_is_portrait"
     * overwrite any entries with the same names; a reflective failure yields null.
     */
    private Fragment createFragment(Class<? extends BaseFragment > clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("intent_key_id", intentId);
            args.putBoolean("_is_portrait",isPortrait);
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
    public void navigate(Class<? extends BaseFragment> to, Bundle args) {
        // replace removes whatever fragment is in the container, and because no back-stack entry
        // is added, the back button does not return to it.
        getFragmentManager().beginTransaction()
                .replace(getContainerId(), createFragment(to, args))
                .commit();
    }

    private int getContainerId() {
        // The id is looked up by resource name on each call rather than through a generated R
        // constant.
        return ResourceUtil.getViewId("yyml_usercenter_container");
    }
}
