/*
 * Handles the submit tap on the bind page by running validateInput, which shows its own toasts,
 * and sends the bind request only when validation succeeds.
 */
package com.yy.yyplaysdk;

import android.view.View;

/**
 * BindMobileFragment.java submitButton.setOnClickListener
 */

class BindMobileSubmitListener implements View.OnClickListener {
    final BindMobileFragment fragment;

    BindMobileSubmitListener(BindMobileFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(
            View v) {
        if (fragment.validateInput()) {
            fragment.submitBind();
        }

    }
}
