/*
 * Runs validatePasswords on click and submits through bindViews only when it succeeds; validation
 * shows its own toast when it fails.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final ChangePasswordFragment2 fragment;

    ChangePasswordSubmitListener(ChangePasswordFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validatePasswords()) {
            fragment.bindViews();
        }
    }
}
