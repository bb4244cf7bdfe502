/*
 * Back-button handler set by BindMobileFragment2 that always opens the account info screen,
 * passing no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class BindMobileCancelListener implements View.OnClickListener {

    final BindMobileFragment2 fragment;

    BindMobileCancelListener(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fragmentHost.navigate(AccountInfoFragment.class, null);
    }

}
