/*
 * Customer-service link handler that opens the service page for the fragment's page id and the
 * logged-in user's uid.
 */
package com.yy.yyplaysdk;

import android.view.View;

class StaffServiceClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    StaffServiceClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.showCustomerService(fragment.pageId, fragment.appObject.getLoginItem().uid);
    }
}
