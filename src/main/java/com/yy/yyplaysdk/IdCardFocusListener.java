/*
 * Focus handler for the ID card field that clears the errors on both input fields whenever focus
 * is gained or lost.
 */
package com.yy.yyplaysdk;

import android.view.View;

class IdCardFocusListener implements View.OnFocusChangeListener {
    final RealNameAuthFragment fragment;

    IdCardFocusListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        fragment.idCardEditText.setError(null);
        fragment.nameEditText.setError(null);
    }
}
