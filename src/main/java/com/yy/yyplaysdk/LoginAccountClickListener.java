/*
 * Routes the account option: when an account is logged in and the page's account list is non-empty
 * it opens password login, and otherwise it opens registration, recording the matching click event
 * each time.
 */
package com.yy.yyplaysdk;

import android.view.View;

import java.util.Collection;

class LoginAccountClickListener implements View.OnClickListener {

    final LoginTypeFragment fragment;

    LoginAccountClickListener(LoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (AccountHelper.getAccountService().isAccountLoggedIn()) {
            try {
                // A missing page entry or list throws inside the try and is handled like an empty
                // list, falling back to registration.
                if (CollectionUtil.isEmpty((Collection) AccountHelper.getAccountState().accountStates.get(fragment.pageId).accounts)) {
                    LoginEventTracker.accountRegisterClick();
                    this.fragment.fragmentHost.navigate(AccountRegisterFragment.class, null);
                } else {
                    LoginEventTracker.accountLoginGuideClick();
                    this.fragment.fragmentHost.navigate(AccountLoginFragment.class, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LoginEventTracker.accountRegisterClick();
                this.fragment.fragmentHost.navigate(AccountRegisterFragment.class, null);
            }
        } else {
            LoginEventTracker.accountRegisterClick();
            this.fragment.fragmentHost.navigate(AccountRegisterFragment.class, null);
        }

    }

}
