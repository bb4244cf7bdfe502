/*
 * Button handler that logs out and closes the screen through RealNameAuthFragment.logoutAndExit
 * instead of submitting again.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RealNameAuthFragment fragment;

    RetryClickListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.logoutAndExit();
    }
}
