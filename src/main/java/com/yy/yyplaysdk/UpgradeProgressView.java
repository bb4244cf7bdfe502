/*
 * Upgrade-progress card that inflates a text and a progress bar into itself. It applies the common
 * background and 28 dp of bottom padding and exposes setters for both children. Callers can
 * position it with LAYOUT_PARAMS: 302 dp wide and centred in the parent.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpgradeProgressView extends RelativeLayout {

    /**
     * One static instance is shared by every use. dp is converted at class load with
     * AppContext.context, so that context must be set before this class is first touched.
     */
    public static final RelativeLayout.LayoutParams LAYOUT_PARAMS =
            new RelativeLayout.LayoutParams(ViewUtils.dpToPx(AppContext.context, 302.0F), RelativeLayout.LayoutParams.WRAP_CONTENT);
    static {
        LAYOUT_PARAMS.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Converted once, at class load, with the same context.
     */
    private static final int BOTTOM_PADDING = ViewUtils.dpToPx(AppContext.context, 28.0F);

    public TextView textView;
    public ProgressBar progressBar;

    public UpgradeProgressView(Context context) {
        super(context);
        inflateViews();
    }

    private void inflateViews() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_upgrade_progress"), this);
        setBackgroundResource(ResourceUtil.getDrawableId("yyml_background_common"));
        setPadding(0, 0, 0, BOTTOM_PADDING);
        // Lookups run after the inflate, with ids resolved by resource name.
        textView = (TextView) findViewById(ResourceUtil.getId("yyml_vup_text"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getId("yyml_vup_progress"));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setProgress(int progress) {
        // ProgressBar clamps the value to [0, max]; max comes from the inflated layout.
        progressBar.setProgress(progress);
    }

}
