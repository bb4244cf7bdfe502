/*
 * Back-button handler that delegates to VerifyNewMobileFragment.navigateBack, where the "type"
 * argument picks the destination.
 */
package com.yy.yyplaysdk;

import android.view.View;

class VerifyNewMobileBackListener implements View.OnClickListener {

    final VerifyNewMobileFragment fragment;

    VerifyNewMobileBackListener(VerifyNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.navigateBack();
    }

}
