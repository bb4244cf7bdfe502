/*
 * Bind-success dialog handler for a guest with no type and no paying flow: the right button
 * returns to account info, and the left button does nothing.
 */
package com.yy.yyplaysdk;

class BindMobileDialogOkListener implements DialogClickListener {

    final BindMobileFragment2 fragment;

    BindMobileDialogOkListener(BindMobileFragment2 fragment) {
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
