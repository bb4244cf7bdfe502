/*
 * Bind-success dialog handler used when a guest binds with a non-empty, non-password type: the
 * right button goes to account info, and the left does nothing.
 */
package com.yy.yyplaysdk;

class BindMobileDialogCloseListener implements DialogClickListener {

    final BindMobileFragment2 fragment;

    BindMobileDialogCloseListener(BindMobileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        this.fragment.fragmentHost.navigate(AccountInfoFragment.class, null);
    }

}
