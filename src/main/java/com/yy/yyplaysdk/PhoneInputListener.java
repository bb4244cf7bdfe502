/*
 * Reacts to events from PhoneLoginFragment's phone field: it opens the history popup, clears the
 * field, and turns the SMS code countdown button on or off.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.ui.PhoneInputDropdownView;

class PhoneInputListener implements PhoneInputDropdownView.InputListener {
  final PhoneLoginFragment host;
  
  PhoneInputListener(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public void onDropdownClicked() {
    // Notifies the adapter before showing, so the popup lists the current history.
    this.host.refreshHistory();
    this.host.historyPopup.show();
  }
  
  @Override
  public void onClearClick() {
    // Emptying the phone field makes the empty watcher clear the code as well.
    this.host.phoneInput.getEditText().setText("");
  }
  
  @Override
  public void onEditTextEmpty() {
    // An empty phone field empties the code and disables the countdown button.
    this.host.smsCodeView.getEditText().setText("");
    this.host.smsCodeView.setCountDownEnable(false);
  }
  
  @Override
  public void onToggleValid(CharSequence paramCharSequence) {
    // Example: 10 characters keep the countdown off even when isPhoneValid is true; it needs both
    // a valid phone and at least 11 characters.
    this.host.smsCodeView.setCountDownEnable((this.host.phoneInput.isPhoneValid() && paramCharSequence.length() >= 11));
  }
}
