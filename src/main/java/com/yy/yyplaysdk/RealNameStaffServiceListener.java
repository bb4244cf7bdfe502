/*
 * Opens customer service for this page with the current login item's uid when the staff-service
 * text is tapped.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RealNameStaffServiceListener implements View.OnClickListener {

    final RealNameFragment2 fragment;

    RealNameStaffServiceListener(RealNameFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 转到客服
        ActivityNavigator.showCustomerService(fragment.pageId, fragment.appObject.getLoginItem().uid);
    }
}
