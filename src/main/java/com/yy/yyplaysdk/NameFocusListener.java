/*
 * Focus handler for the name field; like IdCardFocusListener, it clears the errors on both fields
 * on any focus change.
 */
package com.yy.yyplaysdk;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
    final RealNameAuthFragment fragment;

    NameFocusListener(RealNameAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        fragment.nameEditText.setError(null);
        fragment.idCardEditText.setError(null);
    }
}
