/*
 * Shared click handler for the two rows of CustomerServiceFragment, telling them apart by view
 * identity: the first opens HelpFragment, the second opens customer service for the logged-in uid.
 */
package com.yy.yyplaysdk;

import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {
    final CustomerServiceFragment fragment;

    CustomerServiceClickListener(CustomerServiceFragment fragment) {
        this.fragment=fragment;
    }


    @Override
    public void onClick(View v) {
        if (fragment.normalProLayout == v) {
            fragment.navigator.navigate(HelpFragment.class, null);

        } else if (fragment.customerServiceLayout == v) {
            ActivityNavigator.showCustomerService(fragment.fragmentId, fragment.appObject.getLoginItem().uid);
        }
    }
}
