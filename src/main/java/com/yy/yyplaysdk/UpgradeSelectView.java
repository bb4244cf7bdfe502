/*
 * Body of an upgrade choice dialog: a message plus cancel and confirm text views inflated from a
 * layout. Callers set the texts and click listeners after construction. The message is parsed as
 * HTML; the button labels are plain text.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpgradeSelectView extends RelativeLayout {

    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public UpgradeSelectView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId("yyml_view_upgrade_select"), this);
        setBackgroundResource(ResourceUtil.getDrawableId("yyml_background_common"));
        messageView = (TextView) findViewById(ResourceUtil.getId("yyml_view_upgrade_select_text"));
        cancelView = (TextView) findViewById(ResourceUtil.getId("yyml_view_upgrade_select_cancel"));
        confirmView = (TextView) findViewById(ResourceUtil.getId("yyml_view_upgrade_select_confirm"));
    }

    public void setText(String text) {
        // Html.fromHtml renders markup such as line breaks, so a literal '<' must be escaped.
        messageView.setText((Html.fromHtml(text)));
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    /**
     * Each button holds one listener; a later call replaces it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

}
