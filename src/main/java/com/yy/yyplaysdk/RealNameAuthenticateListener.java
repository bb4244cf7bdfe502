/*
 * Close-button handler for real-name opened from login: it logs the click and asks for
 * confirmation in RealNameExitDialog, whose buttons RealNameLoginCallback handles.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RealNameAuthenticateListener implements View.OnClickListener {

    final RealNameFragment2 fragment;

    RealNameAuthenticateListener(RealNameFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginEventTracker.realNameCloseClick();
        RealNameExitDialog.create(fragment.getActivity(), new RealNameLoginCallback(this)).show();
    }
}
