/*
 * Shows the phone number bound to the current login item and offers to change it. The change
 * button leads to verification with this screen's arguments, and back returns to account info.
 */
package com.yy.yyplaysdk;

import android.widget.TextView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

public class BindedMobileFragment2 extends BaseFragment2 {
    private TextView phoneText;
    private TextView newMobileButton;
    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_binded_mobile" + "_portrait");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_bind_phone"));
    }

    @Override
    protected void initContent() {
        phoneText = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_bind_mobile_phone"));
        newMobileButton = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_bind_new_mobile"));
        JLoginHistoryItem item = appObject.getLoginItem();
        // With no stored login item, the number view keeps its layout text.
        if (item != null) {
            phoneText.setText(item.mobile);
        }
        newMobileButton.setOnClickListener(new BindedMobileChangeListener(this));
        backButton.setOnClickListener(new BindedMobileBackListener2(this));
    }

}
