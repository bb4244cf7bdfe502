/*
 * Click handler for AccountSecurityFragment's back text that routes to UserCenterFragment through
 * the fragment's navigator, with no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class AccountInfoNavigateListener implements View.OnClickListener {
    final AccountSecurityFragment owner;

    AccountInfoNavigateListener(AccountSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.navigator.navigate(UserCenterFragment.class, null);
    }
}
