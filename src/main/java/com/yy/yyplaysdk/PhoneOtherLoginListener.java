/*
 * Records an other-login-method click, then navigates from PhoneLoginFragment to LoginTypeFragment
 * with no arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class PhoneOtherLoginListener implements View.OnClickListener {
  final PhoneLoginFragment host;
  
  PhoneOtherLoginListener(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public void onClick(View paramView) {
    LoginEventTracker.phoneLoginOtherClick();
    this.host.fragmentHost.navigate(LoginTypeFragment.class, null);
  }
}
