/*
 * Records the QQ login click and hands the fragment's page id to the account service's
 * switchAccount call.
 */
package com.yy.yyplaysdk;

import android.view.View;

class LoginQqClickListener implements View.OnClickListener {

    final LoginTypeFragment fragment;

    LoginQqClickListener(LoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginEventTracker.qqLoginGuideClick();
        AccountHelper.getAccountService().switchAccount(fragment.pageId);
    }

}
