/*
 * Confirm-button handler: submit runs only when validateInput passes, so an invalid entry shows
 * its toast and sends nothing.
 */
package com.yy.yyplaysdk;

import android.view.View;

class BindMobileSubmitListener2 implements View.OnClickListener {

    final BindMobileFragment2 fragment;

    BindMobileSubmitListener2(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateInput()) {
            fragment.submit();
        }
    }
}
