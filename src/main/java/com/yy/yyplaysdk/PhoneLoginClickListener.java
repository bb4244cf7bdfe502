/*
 * Records a login-click event for PhoneLoginFragment, then submits the login only when the phone
 * and the SMS code both pass validation.
 */
package com.yy.yyplaysdk;

import android.view.View;

class PhoneLoginClickListener implements View.OnClickListener {
  final PhoneLoginFragment host;
  
  PhoneLoginClickListener(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public void onClick(View paramView) {
    LoginEventTracker.phoneLoginClick();
    if (this.host.isInputValid())
      this.host.submitLogin(); 
  }
}
