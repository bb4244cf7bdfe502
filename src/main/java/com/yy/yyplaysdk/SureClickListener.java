/*
 * Confirm-button handler for ChangePasswordFragment. The request starts only after validateInput
 * accepts, so invalid input just shows its toast.
 */
package com.yy.yyplaysdk;

import android.view.View;

class SureClickListener implements View.OnClickListener {

    final ChangePasswordFragment fragment;

    SureClickListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            fragment.initHeader();
        }
    }
}
