/*
 * Base for the SDK's screens: it reads an id and a portrait flag from the arguments, looks up the
 * shared AppObject for that id, and finishes the activity if none is found. onCreateView inflates
 * the subclass layout, wires the optional title bar (back text, close button, title) and calls
 * initViews only when the AppObject exists. The host activity must implement FragmentNavigator;
 * the reference is taken in onAttach and cleared in onDetach, so subclasses can navigate only
 * while attached. The hidden flag is saved and reapplied on recreation so a restored fragment
 * keeps its visibility.
 */
package com.yy.yyplaysdk;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.yyplaysdk.cpusercenter.activity.UserCenterActivity;

/**
 * 业务fragment容器,fragment的基类,所有fragment都继承本类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Argument key whose boolean value is copied into portrait in onCreate.
     */
    public static final String KEY_PORTRAIT = "_is_portrait";
    /**
     * Bundle key under which onSaveInstanceState stores isHidden() for onCreate to read back.
     */
    private static final String KEY_SAVE_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    @Nullable
    protected TextView backTextView;
    @Nullable
    protected ImageView closeButton;
    @Nullable
    protected TextView titleView;
    protected FragmentNavigator navigator;
    protected AppObject appObject;
    protected String fragmentId;
    protected View rootView;
    protected boolean portrait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; the id selects which AppObject
        // this screen works on.
        fragmentId = getArguments().getString("intent_key_id");
        appObject = AppObject.findApp(fragmentId);
        portrait = getArguments().getBoolean(KEY_PORTRAIT);
        // finish() only ends the activity and onCreate goes on, so later code must tolerate a null
        // appObject; onCreateView does so by skipping initViews.
        if (appObject == null) {
            ExceptionReporter.reportUserError("BaseFragment中AppObject为空");
            getActivity().finish();
        }

        // On recreation the hidden flag saved in onSaveInstanceState is applied again in its own
        // transaction, so a fragment that was hidden comes back hidden.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(KEY_SAVE_HIDDEN);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (isHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
        final Activity activity = getActivity();
        // Subclasses pick the orientation by overriding getOrientation; the default comes from
        // UserCenterActivity.defaultPage.
        activity.setRequestedOrientation(getOrientation());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SAVE_HIDDEN, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initHeader();
        if (appObject != null) {
            initViews();
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FragmentNavigator)) {
            throw new RuntimeException(context.toString()
                    + " must implement IFragmentInterface");
        }
        navigator = (FragmentNavigator) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no detached activity is referenced; navigator stays null until the next
        // attach.
        navigator = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the framework calls onAttach(Context), which already checked the host and
        // also calls this overload, so the check here runs only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!(activity instanceof FragmentNavigator)) {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            }
            this.navigator = (FragmentNavigator) activity;
        }
    }

    /**
     * 返回键文字
     *
     * @return 返回键文字
     */
    protected String getBackText() {
        // The default back label is seven spaces, so the view shows no readable text.
        return "       ";
    }

    /**
     * 初始化titlebar
     */
    private void initHeader() {
        backTextView = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_txt_back"));
        if (backTextView != null) {
            backTextView.setVisibility(showBackButton() ? View.VISIBLE : View.GONE);
            if (showBackButton()) {
                backTextView.setText(getBackText());
            }
        }
        closeButton = (ImageView) rootView.findViewById(ResourceUtil.getViewId("yyml_fragment_close"));
        if (closeButton != null) {
            // The close button finishes the whole host activity, not only this fragment.
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        titleView = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_fragment_title"));
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }

    /**
     * 子类重写来初始化布局
     */
    protected void initViews() {

    }

    /**
     * 子类需要重写本方法来更改加载的布局
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 是否显示左上角的返回按钮
     *
     * @return 是否
     */
    protected abstract boolean showBackButton();

    /**
     * 子类重写来返回标题
     *
     * @return 标题文字
     */
    protected String getTitle() {
        return "title";
    }

    /**
     * 子类重写来更改fragment默认横竖屏方向
     *
     * @return 屏幕方向
     */
    protected int getOrientation() {
        return UserCenterActivity.defaultPage;
    }

    /**
     * 关闭所在的Activity
     */
    protected void closeFragment() {
        // getActivity() returns null once detached; the catch turns that into a printed stack
        // trace instead of a crash.
        try {
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
