/*
 * Back tap on the bound-phone page navigates to AccountSecurityFragment with no arguments, the
 * same target as the bind page's back button.
 */
package com.yy.yyplaysdk;

import android.view.View;

class BindedMobileBackListener implements View.OnClickListener {
    final BindedMobileFragment fragment;
    BindedMobileBackListener(BindedMobileFragment context) {
        fragment = context;
    }
    @Override
    public void onClick(
            View v) {
        fragment.navigator.navigate(AccountSecurityFragment.class, null);

    }
}
