/*
 * Shows the real-name authentication screen for anti-addiction inside a portrait or landscape
 * BaseLayout chosen from the session's orientation setting. onCreate builds the layout, sets it as
 * content with the layout's own params, applies fullscreen when the app data asks for it, reads
 * the "intent_key_param" extra and then adds a RealNameAuthFragment. createFragment hands that
 * fragment the intent id, the portrait flag and the extra, so the layout and the extra must both
 * be read before the fragment is created.
 */
package com.yy.yyplaysdk.fcm.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.WindowManager;

import com.yy.yyplaysdk.BaseFragment2;
import com.yy.yyplaysdk.BaseLayout;
import com.yy.yyplaysdk.HorizontalLayout;
import com.yy.yyplaysdk.Navigator;
import com.yy.yyplaysdk.RealNameAuthFragment;
import com.yy.yyplaysdk.VerticalLayout;
import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

/**
 * 此页面在横竖屏两种不同的窗口，两种窗口采用两套不同的策略显示内容
 */
public class AntiAddictionActivity extends TranslucentActivity implements Navigator {

    private boolean isPortrait;
    private BaseLayout contentLayout;
    private String intentParam;

    public int getContainerId() {
        return contentLayout.getContainerId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a session the activity stays open with no content view and no fragment.
        if (session == null) {
            return;
        }

        contentLayout = createContentLayout();
        setContentView(contentLayout, contentLayout.createLayoutParams());

        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must come before showFragment, since createFragment copies intentParam into the
        // arguments.
        readIntentParam();
        showFragment(RealNameAuthFragment.class);
    }

    private void readIntentParam() {
        try {
            // Any exception is printed and leaves intentParam null, and that null is then
            // forwarded as it is.
            intentParam = getIntent().getStringExtra("intent_key_param");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BaseLayout createContentLayout() {
        BaseLayout layout = null;
        // Only values 1 and 9 select the vertical layout; this method assumes session is non-null,
        // which onCreate has already checked.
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
        return layout;
    }

    private void showFragment(Class<? extends BaseFragment2> clazz) {
        getFragmentManager().beginTransaction()
                .add(getContainerId(), createFragment(clazz, null))
                .commit();
    }

    private Fragment createFragment(Class<? extends BaseFragment2> clazz, Bundle args) {
        try {
            BaseFragment2 fragment = clazz.newInstance();
            if (args == null) {
                args = new Bundle();
            }
            args.putString("intent_key_id", intentId);
            args.putBoolean("_is_portrait", isPortrait);
            args.putString("intent_key_param", intentParam);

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
