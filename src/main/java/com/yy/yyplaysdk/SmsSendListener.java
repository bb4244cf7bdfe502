/*
 * Requests an SMS code for PhoneLoginFragment's phone when the countdown button is clicked,
 * passing the button's state callback and the fragment. When the phone is invalid, nothing is sent
 * and the callback is not passed on.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.SmsCodeView;

class SmsSendListener implements SmsCodeView.CountClickListener {
  final PhoneLoginFragment host;
  
  SmsSendListener(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public void onCountButtonClick(StateCallback paramStateCallback) {
    if (this.host.phoneInput.isPhoneValid())
      AccountHelper.getAccountService().sendSmsCode(this.host.phoneInput.getPhone(), "4", paramStateCallback, this.host); 
  }
}
