/*
 * Back-button handler for the already-bound phone screen that always opens account info with no
 * arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class BindedMobileBackListener2 implements View.OnClickListener {

    final BindedMobileFragment2 fragment;

    BindedMobileBackListener2(BindedMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fragmentHost.navigate(AccountInfoFragment.class, null);
    }
}
