/*
 * Records the WeChat login click and passes the fragment's page id to the account service's
 * removeAccount call.
 */
package com.yy.yyplaysdk;

import android.view.View;

class LoginWechatClickListener implements View.OnClickListener {

    final LoginTypeFragment fragment;

    LoginWechatClickListener(LoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginEventTracker.wechatLoginGuideClick();
        AccountHelper.getAccountService().removeAccount(this.fragment.pageId);
    }

}
