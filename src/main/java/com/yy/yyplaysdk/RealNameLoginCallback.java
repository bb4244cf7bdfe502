/*
 * Handles the exit dialog shown from real-name during login. The left button logs the click,
 * finishes the activity and sets the last login item's state to 1. During auto-login it also
 * clears the selected account and shows the login view, then posts forceChanceFirstLogin; any
 * exception is printed. The right button only logs.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class RealNameLoginCallback implements DialogClickListener {
    final RealNameAuthenticateListener fragment;

    RealNameLoginCallback(RealNameAuthenticateListener fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        try {
            LoginEventTracker.realNameSwitchAccountClick();

            fragment.fragment.getActivity().finish();

            // The last login item is looked up by AppSession's appId rather than through the
            // page's app.
            JLoginHistoryItem lastLoginItem = AccountHelper.getAccountService().getLastLoginItem(AppSession.getInstance().appId);
            if (lastLoginItem != null) {
                lastLoginItem.state = 1;
                JLoginHistoryItem.save(lastLoginItem);
            }

            AppObject ao = AppObject.findApp(fragment.fragment.pageId);
            if (ao != null && ao.isAutoLoginNow()) {
                AccountHelper.getAccountState().selectedAccount = null;
                ao.clearLoginState();
                ao.showLoginView();
            }

            EventBus.post(EventBus.EventMessage.create(null, "forceChanceFirstLogin", "formAfterRealName"));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClick() {
        LoginEventTracker.realNameContinueClick();
    }
}
