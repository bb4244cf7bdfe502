/*
 * A single-message panel. It inflates its layout into itself with the common background, then lets
 * callers set the message, the confirm label and the confirm click handler. The setters rely on
 * the two text views that initViews looks up from the constructor.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 单文本内容提示视图
 */

public class InformationView extends RelativeLayout {
    private TextView messageText;
    private TextView confirmText;

    public InformationView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this view, so the lookups below search its own subtree by
        // ids resolved from resource names.
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_information"), this);
        this.setBackgroundResource(ResourceUtil.getDrawableId("yyml_background_common"));

        messageText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_view_information_text"));
        confirmText = (TextView) this.findViewById(ResourceUtil.getViewId("yyml_view_information_confirm"));
    }

    /**
     * 设置文本
     */
    public void setText(String text) {
        messageText.setText(text);
    }

    /**
     * 设置确认文本
     */
    public void setConfirmText(String text) {
        confirmText.setText(text);
    }

    /**
     * 设置确认按钮点击回调
     */
    public void setConfirmListener(View.OnClickListener listener) {
        // The listener is attached to the confirm text view itself, so the label is the tap
        // target.
        confirmText.setOnClickListener(listener);
    }
}
