/*
 * Logout link handler that calls RealNameAuthFragment.logoutAndExit, which switches or deletes the
 * account and closes the screen.
 */
package com.yy.yyplaysdk;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    LogoutClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logoutAndExit();
    }
}
