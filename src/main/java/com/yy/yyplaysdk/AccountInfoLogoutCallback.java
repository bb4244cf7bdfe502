/*
 * Handles the logout dialog's buttons: the left one does nothing, while the right one selects or
 * deletes the page's account depending on isStandardPackage and then finishes the host activity.
 */
package com.yy.yyplaysdk;

class AccountInfoLogoutCallback implements DialogClickListener {

    final AccountInfoFragment fragment;

    AccountInfoLogoutCallback(AccountInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        if(fragment.isStandardPackage()) {
            AccountHelper.getAccountService().selectAccount(fragment.pageId);
        } else {
            AccountHelper.getAccountService().deleteAccount(fragment.pageId);
        }
        fragment.getActivity().finish();
    }
}
