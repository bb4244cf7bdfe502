/*
 * Back-button handler for RealNameFragment that navigates to AccountSecurityFragment through the
 * fragment's navigator, passing no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RealNameBackListener implements View.OnClickListener {
    final RealNameFragment fragment;

    RealNameBackListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.navigate(AccountSecurityFragment.class, null);
    }
}
