/*
 * Back-button handler for CustomerServiceFragment that always navigates to UserCenterFragment
 * through the fragment's navigator, passing no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class CustomerServiceBackListener implements View.OnClickListener {
    final CustomerServiceFragment fragment;

    CustomerServiceBackListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.navigate(UserCenterFragment.class, null);
    }
}
