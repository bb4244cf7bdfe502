/*
 * Back-button handler for RealNameSuccessFragment that navigates to AccountSecurityFragment
 * through the fragment's navigator, passing no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RealNameSuccessBackListener implements View.OnClickListener {
    final RealNameSuccessFragment fragment;

    RealNameSuccessBackListener(RealNameSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.navigate(AccountSecurityFragment.class, null);
    }
}
