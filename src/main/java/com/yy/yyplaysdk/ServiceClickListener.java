/*
 * Opens customer service for the logged-in user's uid when the staff-service text on
 * RealNameSuccessFragment is tapped.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final RealNameSuccessFragment fragment;

    ServiceClickListener(RealNameSuccessFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.showCustomerService(fragment.fragmentId, fragment.appObject.getLoginItem().uid);
    }
}
