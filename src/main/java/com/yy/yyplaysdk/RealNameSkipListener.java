/*
 * Close-button handler for real-name pages not opened from login: it logs the click and finishes
 * the activity without asking.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RealNameSkipListener implements View.OnClickListener {

    final RealNameFragment2 fragment;

    RealNameSkipListener(RealNameFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginEventTracker.realNameCloseClick();
        fragment.finishActivity();
    }
}
