/*
 * Dispatches clicks on the account-info page to AccountInfoFragment handlers by matching the
 * clicked view against the fragment's view fields by reference.
 */
package com.yy.yyplaysdk;

import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {

    final AccountInfoFragment fragment;

    AccountInfoClickListener(AccountInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The comparison is by reference, so a view that matches no field falls through with no
        // effect.
        if(fragment.changePasswordLayout == v) {
            fragment.onChangePasswordClick();
        } else if(fragment.bindPhoneLayout == v) {
            fragment.onBindClick();
        } else if(fragment.realNameLayout == v) {
            // the real name entry has no action
        } else if(fragment.logoutButton == v) {
            fragment.onLogoutClick();
        } else if(fragment.togglePasswordView == v) {
            fragment.togglePasswordVisibility();
        }
    }
}
