/*
 * Sends the change-password page's back button to AccountInfoFragment through the fragment's host.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {

    final ChangePasswordFragment2 fragment;

    ChangePasswordBackListener(ChangePasswordFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragmentHost.navigate(AccountInfoFragment.class, null);
    }
}
