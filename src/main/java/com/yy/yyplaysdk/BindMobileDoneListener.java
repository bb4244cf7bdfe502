/*
 * Dialog listener that handleNextStep gives a guest in a typed flow other than changePwdBind; the
 * right button opens account security and the left does nothing.
 */
package com.yy.yyplaysdk;

/**
 * BindMobileFragment.java handleNextStep
 */

class BindMobileDoneListener implements DialogClickListener {
    final BindMobileFragment fragment;

    BindMobileDoneListener(BindMobileFragment context) {
        fragment = context;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        fragment.navigator.navigate(AccountSecurityFragment.class,
                null);
    }
}
