/*
 * Handles the logout confirmation from UserCenterFragment. Cancel does nothing more, since
 * CommentDialog has already dismissed itself. Confirm selects or deletes the account depending on
 * hasPluginInstalled, then finishes the activity.
 */
package com.yy.yyplaysdk;

class LogoutDialogCallback implements DialogClickListener {
    final UserCenterFragment fragment;

    LogoutDialogCallback(UserCenterFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        if (fragment.hasPluginInstalled()) {
            AccountHelper.getAccountService().selectAccount(fragment.fragmentId);
        } else {
            AccountHelper.getAccountService().deleteAccount(fragment.fragmentId);
        }
        fragment.getActivity().finish();
    }
}
