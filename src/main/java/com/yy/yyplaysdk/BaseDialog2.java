/*
 * Wraps an Android Dialog in a full-screen, dimmed window and centers a content view that the
 * subclass supplies. The constructor takes the theme from getThemeResId and falls back to the
 * shared style when it returns 0. It then calls createContentView and mounts the result, so
 * subclasses build and cache their views while the base constructor is still running. The public
 * methods forward to the wrapped dialog, and the setters return this so calls can be chained after
 * a factory method.
 */
package com.yy.yyplaysdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class BaseDialog2 {
    protected Context context;
    protected Dialog dialog;
    private Display display;

    public BaseDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // getThemeResId runs inside the base constructor, before the subclass constructor body, so
        // it must not rely on subclass state; a result of 0 selects the shared style.
        if (getThemeResId() == 0) {
            dialog = new Dialog(context, ResourceUtil.getStyleId("yyml_dialog_ios_style"));
        } else {
            dialog = new Dialog(context, getThemeResId());
        }
        // Window features must be requested before setContentView below, or the platform rejects
        // the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams baseLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(baseLayoutParams);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // createContentView is called here, before the subclass's own field initializers run, so a
        // subclass field given an initializer would overwrite whatever createContentView stored in
        // it.
        contentLayout.addView(createContentView(), contentLayoutParams);

        dialog.setContentView(contentLayout);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );

        // The dim drawable plus a MATCH_PARENT window size makes the backdrop cover the whole
        // screen, while the content keeps its wrapped size in the center.
        dialog.getWindow().setBackgroundDrawableResource(ResourceUtil.getDrawableId("yyml_dailog_dimbg_solid_bg"));
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    public BaseDialog2 setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BaseDialog2 setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    protected abstract int getThemeResId();

    /**
     * 创建对话框的内容View，子类必须实现
     *
     * @return 内容视图对象
     */
    protected abstract View createContentView();
}
