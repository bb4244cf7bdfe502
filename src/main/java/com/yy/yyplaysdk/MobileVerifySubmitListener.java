/*
 * Submit tap on the verification page calls submitVerify only after validateVerifyCode accepts the
 * code length; otherwise that check shows a toast.
 */
package com.yy.yyplaysdk;

import android.view.View;

class MobileVerifySubmitListener implements View.OnClickListener {
    final MobileVerifyFragment fragment;
    MobileVerifySubmitListener(MobileVerifyFragment context) {
        fragment = context;
    }
    @Override
    public void onClick(
            View v) {
        if (fragment.validateVerifyCode()) {
            fragment.submitVerify();
        }
    }
}
