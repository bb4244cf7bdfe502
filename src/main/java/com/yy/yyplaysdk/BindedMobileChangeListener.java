/*
 * Opens the new-mobile verification screen, forwarding this screen's own arguments so the "type"
 * carried there decides later routing.
 */
package com.yy.yyplaysdk;

import android.view.View;

class BindedMobileChangeListener implements View.OnClickListener {

    final BindedMobileFragment2 fragment;

    BindedMobileChangeListener(BindedMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.fragmentHost.navigate(VerifyNewMobileFragment.class, this.fragment.getArguments());
    }

}
