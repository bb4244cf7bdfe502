/*
 * A 44dp-high prompt bar holding one text view. It inflates its layout, applies the progress
 * background and horizontal padding, and exposes setText. The shared LAYOUT_PARAMS centre it in a
 * RelativeLayout parent at content width.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 提示信息视图
 */

public class ProgressView extends RelativeLayout {

    /**
     * These pixel sizes are computed once, when the class loads, from AppContext.context as it is
     * at that moment.
     */
    public static final int HEIGHT = ViewUtils.dpToPx(AppContext.context, 44.0F);
    private static final int PADDING_LEFT = ViewUtils.dpToPx(AppContext.context, 30.0F);
    private static final int PADDING_RIGHT = ViewUtils.dpToPx(AppContext.context, 26.0F);

    /**
     * One static instance is shared by every caller, so a rule added to it applies to every view
     * later added with it.
     */
    public static final RelativeLayout.LayoutParams LAYOUT_PARAMS = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, HEIGHT);

    static {
        LAYOUT_PARAMS.addRule(CENTER_IN_PARENT);
    }

    /**
     * 进度提示文本框
     */
    private TextView textView;

    public ProgressView(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * 初始化视图内容
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_progress"), this);
        this.setBackgroundResource(ResourceUtil.getDrawableId("yyml_background_progress"));
        // Padding is 30dp left and 26dp right, with no vertical padding.
        this.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);
        textView = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_view_progress_text"));
    }

    /**
     * 设置文本内容
     * @param text  文本内容
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
