/*
 * Handles the one-key option. With no pending account, or when the page has no stored accounts, it
 * shows a loading dialog, logs a one-key event with true and clears the current account. With
 * stored accounts, it logs false and opens the quick-login screen.
 */
package com.yy.yyplaysdk;

import android.view.View;

import java.util.Collection;

class LoginQuickClickListener implements View.OnClickListener {

    final LoginTypeFragment fragment;

    LoginQuickClickListener(LoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (CollectionUtil.isEmpty(AccountHelper.getAccountState().pendingAccount)) {
            DialogManager2.getInstance().showLoading(fragment.getActivity(), "正在登录，请稍候");
            LoginEventTracker.guideOneKeyClick(true);
            AccountHelper.getAccountService().clearCurrentAccount();
        } else {
            // Any exception while reading the page's account list, such as a missing page entry,
            // takes the same path as an empty list.
            try {
                if (CollectionUtil.isEmpty((Collection) AccountHelper.getAccountState().accountStates
                        .get(fragment.pageId).accounts)) {
                    DialogManager2.getInstance().showLoading(fragment.getActivity(), "正在登录，请稍候");
                    LoginEventTracker.guideOneKeyClick(true);
                    AccountHelper.getAccountService().clearCurrentAccount();
                } else {
                    LoginEventTracker.guideOneKeyClick(false);
                    fragment.fragmentHost.navigate(QuickLoginFragment.class, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogManager2.getInstance().showLoading(fragment.getActivity(), "正在登录，请稍候");
                LoginEventTracker.guideOneKeyClick(true);
                AccountHelper.getAccountService().clearCurrentAccount();
            }
        }
    }

}
