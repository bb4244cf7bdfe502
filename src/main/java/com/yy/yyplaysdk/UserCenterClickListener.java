/*
 * Shared click handler for UserCenterFragment that matches the clicked view by identity. Logout
 * opens the confirm dialog, while the account-security and customer-service rows navigate only
 * when the fragment has a navigator.
 */
package com.yy.yyplaysdk;

import android.view.View;

class UserCenterClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterClickListener(UserCenterFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.logoutButton == v) {
            fragment.showLogoutDialog();
        } else if (fragment.accountSecView == v) {

            if ( fragment.navigator != null) {
                fragment.navigator.navigate(AccountSecurityFragment.class, null);
            }
        } else if (fragment.kfServiceView == v) {
            if (fragment.navigator != null) {
                fragment.navigator.navigate(CustomerServiceFragment.class,null);
            }
        }
    }
}
