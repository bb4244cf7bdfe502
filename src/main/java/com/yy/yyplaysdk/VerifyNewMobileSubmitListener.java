/*
 * Confirm handler that sends the verification request only when the code passes validateInput's
 * length check.
 */
package com.yy.yyplaysdk;

import android.view.View;

class VerifyNewMobileSubmitListener implements View.OnClickListener {

    final VerifyNewMobileFragment fragment;

    VerifyNewMobileSubmitListener(VerifyNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.validateInput()) {
            this.fragment.submit();
        }
    }

}
