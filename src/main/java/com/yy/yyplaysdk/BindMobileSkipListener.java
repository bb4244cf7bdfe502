/*
 * Dialog listener for a guest after a plain bind when not paying; the right button opens account
 * security and the left does nothing.
 */
package com.yy.yyplaysdk;

/**
 * 跳账号安全listener
 */
class BindMobileSkipListener implements DialogClickListener {
    final BindMobileFragment fragment;
    BindMobileSkipListener(BindMobileFragment context) {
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
