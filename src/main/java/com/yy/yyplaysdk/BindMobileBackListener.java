/*
 * Handles a back tap on the phone binding page by navigating to AccountSecurityFragment with no
 * arguments, whatever flow type the page was opened with.
 */
package com.yy.yyplaysdk;

import android.view.View;

/**
 * BindMobileFragment.java backTextView.setOnClickListener
 */

class BindMobileBackListener implements View.OnClickListener {
    final BindMobileFragment fragment;

    BindMobileBackListener(BindMobileFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(
            View v) {
        fragment.navigator.navigate(AccountSecurityFragment.class, null);

    }
}
