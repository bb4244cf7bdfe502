/*
 * Hosts the activation-code screen as a translucent activity. onCreate builds a portrait or
 * landscape BaseLayout from the session's app data, sets it as content, switches to fullscreen
 * when the app data asks for it, and adds an ActivationCodeFragment into the layout's container.
 * createContentLayout must run first, because it sets both contentLayout, which getContainerId
 * reads, and isPortrait, which createFragment copies into the fragment's arguments.
 */
package com.yy.yyplaysdk.activecode.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yy.yyplaysdk.ActivationCodeFragment;
import com.yy.yyplaysdk.BaseFragment2;
import com.yy.yyplaysdk.BaseLayout;
import com.yy.yyplaysdk.HorizontalLayout;
import com.yy.yyplaysdk.Navigator;
import com.yy.yyplaysdk.VerticalLayout;
import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class ActivationCodeActivity extends TranslucentActivity implements Navigator {

    /**
     * Null until onCreate assigns it, so getContainerId throws NullPointerException if it is
     * called earlier.
     */
    private BaseLayout contentLayout;
    private boolean isPortrait;

    public int getContainerId() {
        return contentLayout.getContainerId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentLayout = createContentLayout();
        // A null layout means session was null and finish() has already been called, so no content
        // or fragment is set up.
        if (contentLayout == null) {
            return;
        }
        setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        showFragment(ActivationCodeFragment.class);
    }

    private BaseLayout createContentLayout() {
        BaseLayout layout = null;
        if (session == null) {
            finish();
        } else {
            // Every orientation value other than 1 and 9 falls to the landscape layout; for
            // example, 0 gives HorizontalLayout with isPortrait false.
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
            // newInstance needs a public no-argument constructor; on a reflective failure the
            // trace is printed and null is returned to the transaction.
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


    }
}
