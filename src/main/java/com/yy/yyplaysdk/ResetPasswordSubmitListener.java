/*
 * Submit handler for ResetPasswordFragment2: it sends the new password only when validatePasswords
 * passes, and validatePasswords shows its own error toast otherwise.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener {
  final ResetPasswordFragment2 host;
  
  ResetPasswordSubmitListener(ResetPasswordFragment2 paramResetPasswordFragment2) {
    this.host = paramResetPasswordFragment2;
  }
  
  @Override
  public void onClick(View paramView) {
    if (this.host.validatePasswords())
      this.host.submitNewPassword(); 
  }
}
