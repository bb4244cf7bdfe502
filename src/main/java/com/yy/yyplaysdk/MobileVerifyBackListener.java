/*
 * Back tap on the verification page delegates to MobileVerifyFragment.goBack, which picks the
 * target from the flow type.
 */
package com.yy.yyplaysdk;

import android.view.View;

class MobileVerifyBackListener implements View.OnClickListener {
    final MobileVerifyFragment fragment;
    MobileVerifyBackListener(MobileVerifyFragment context) {
        fragment = context;
    }
    @Override
    public void onClick(
            View v) {
        fragment.goBack();
    }
}
