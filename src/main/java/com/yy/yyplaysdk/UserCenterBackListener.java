/*
 * Back-button handler for UserCenterFragment that navigates to UserCenterFragment again, passing
 * no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class UserCenterBackListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    UserCenterBackListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.navigate(UserCenterFragment.class, null);
    }
}
