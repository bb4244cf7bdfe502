/*
 * Records the phone-login click and opens the phone login screen with no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class LoginPhoneClickListener implements View.OnClickListener {

    final LoginTypeFragment fragment;

    LoginPhoneClickListener(LoginTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginEventTracker.phoneLoginGuideClick();
        this.fragment.fragmentHost.navigate(PhoneLoginFragment.class, null);
    }

}
