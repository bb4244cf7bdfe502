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
            AccountHelper.getAccountService().logoutStandard(fragment.pageId);
        } else {
            AccountHelper.getAccountService().logoutChannel(fragment.pageId);
        }
        fragment.getActivity().finish();
    }
}
