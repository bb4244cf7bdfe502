/*
 * Back-button handler for ChangePasswordFragment that goes to AccountSecurityFragment with no
 * arguments and submits nothing.
 */
package com.yy.yyplaysdk;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final ChangePasswordFragment fragment;

    NavigateClickListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigator.navigate(AccountSecurityFragment.class, null);

    }
}
