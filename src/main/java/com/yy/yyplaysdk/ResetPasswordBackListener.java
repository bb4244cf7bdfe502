/*
 * Back-button handler for the reset-password screen that opens account login, passing no
 * arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ResetPasswordBackListener implements View.OnClickListener {

    final ResetPasswordFragment fragment;

    ResetPasswordBackListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fragmentHost.navigate(AccountLoginFragment.class, null);
    }

}
