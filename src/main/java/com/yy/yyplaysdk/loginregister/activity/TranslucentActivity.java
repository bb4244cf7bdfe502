/*
 * Base for dialog-style screens drawn inside a transparent RelativeLayout that fills the window.
 * onCreate builds that root only when the inherited session exists, gives it a
 * TranslucentCloseListener and then calls the initContent hook, where subclasses place their
 * views. Every view-based setContentView replaces the root's single child, and the resource-id
 * variant throws. startClose marks the screen as closing and schedules closeTask through
 * CallbackRegistry. The back key is ignored unless backEnabled is set.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.TranslucentCloseListener;
import com.yy.yyplaysdk.TranslucentDismissTask;
import com.yy.yyplaysdk.TranslucentEmptyClickListener;

/**
 * 半透明窗口的基类
 */
public class TranslucentActivity extends BaseActivity {
    /**
     * Created in onCreate; the content methods rely on it, so they cannot run before onCreate or
     * after a missing session made onCreate finish.
     */
    private RelativeLayout contentLayout;

    /**
     * False by default, so back presses are swallowed until a subclass calls setBackEnabled(true).
     */
    private boolean backEnabled = false;

    /**
     * 供外部监听器读取是否启用后退按钮
     */
    public static boolean isBackEnabled(TranslucentActivity activity) {
        return activity.backEnabled;
    }

    /**
     * 供外部任务设置关闭状态
     */
    public static boolean setClosing(TranslucentActivity activity, boolean closing) {
        activity.closing = closing;
        return closing;
    }

    /**
     * 设置启用后退按钮
     */
    protected void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    protected void initLayout() {
    }

    /**
     * No layout resource is supplied, because all content is built in code through initContent.
     */
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initState() {
    }

    @Override
    protected boolean isBackButtonVisible() {
        return false;
    }

    /**
     * Called once from onCreate after the root is attached; subclasses override it to build their
     * content and may finish early.
     */
    protected void initContent(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // session comes from BaseActivity; without it nothing can be shown, so the screen closes
        // and initContent is skipped.
        if (session != null) {
            contentLayout = new RelativeLayout(this);
            contentLayout.setBackgroundColor(Color.TRANSPARENT);

            // Uses the base-class method because this class's own two-argument override would try
            // to add the root into itself.
            super.setContentView(contentLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Only taps on the transparent area reach this listener, since setClickDismiss makes
            // each content view consume its own taps.
            contentLayout.setOnClickListener(new TranslucentCloseListener(this));
            initContent();
        } else {
            finish();
        }
    }

    private boolean closing = false;

    public boolean isClosing() {
        return closing;
    }

    public void startClose() {
        // closing is set before scheduling, so isClosing already reports true while the dismiss
        // task is pending; the task is scheduled once with a null delay and once with DELAY_MS of
        // 300 ms.
        closing = true;
        CallbackRegistry.getInstance().schedule(1, closeTask, null);
        CallbackRegistry.getInstance().schedule(1, closeTask, DELAY_MS);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating by resource id would bypass the transparent root, so this variant is refused.
        throw new UnsupportedOperationException("TranslucentActivity cannot setContentView with layoutResID, use setContentView(View view) instead!");
    }

    @Override
    public void setContentView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A view added without parameters is wrapped to its own size and centred in the window.
        setContentView(view, params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Only one content view is kept at a time; subclasses switch dialogs by calling this
        // again, and the previous view is removed.
        contentLayout.removeAllViews();
        contentLayout.addView(view, params);
        // Focus moves to the new view so that key events reach it.
        view.requestFocus();
        setClickDismiss(view);
    }

    public void clearContent(){
        contentLayout.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private Runnable closeTask = new TranslucentDismissTask(this);

    private static final long DELAY_MS = 300L;

    /**
     * hasOnClickListeners needs API 15; a view with no listener gets a
     * TranslucentEmptyClickListener so that taps on it are not passed to the root's close
     * listener.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void setClickDismiss(View view) {
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new TranslucentEmptyClickListener(this));
        }
    }
}
