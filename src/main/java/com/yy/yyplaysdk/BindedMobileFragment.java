/*
 * Shows the phone number already bound to the current login item, read once in initViews. The back
 * button leads to account security.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.widget.TextView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

public class BindedMobileFragment extends BaseFragment {

    private TextView mobileText;
    private TextView newMobileText;

    @Override protected int getLayoutId() {
        return ResourceUtil.getLayoutId("yyml_fragment_cp_binded_mobile");
    }

    @Override protected String getTitle() {
        return getResources().getString(ResourceUtil.getStringId("yyml_title_bind_phone"));
    }

    @Override protected void initViews() {
        mobileText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_bind_mobile_phone"));
        newMobileText = (TextView) rootView.findViewById(ResourceUtil.getViewId("yyml_tv_bind_new_mobile"));
        // INVISIBLE rather than GONE hides the new-mobile label while keeping its space in the
        // layout.
        newMobileText.setVisibility(View.INVISIBLE);
        JLoginHistoryItem current = appObject.getLoginItem();
        // With no login item, the text view keeps its layout content.
        if (current != null) {
            mobileText.setText(current.mobile);
        }
        backTextView.setOnClickListener(new BindedMobileBackListener(this));
    }

    @Override protected boolean showBackButton() {
        return true;
    }
}
