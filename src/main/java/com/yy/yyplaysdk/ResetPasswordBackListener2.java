/*
 * Back button handler for ResetPasswordFragment2 that returns to ResetPasswordFragment with no
 * arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ResetPasswordBackListener2 implements View.OnClickListener {
  final ResetPasswordFragment2 host;
  
  ResetPasswordBackListener2(ResetPasswordFragment2 paramResetPasswordFragment2) {
    this.host = paramResetPasswordFragment2;
  }
  
  @Override
  public void onClick(View paramView) {
    this.host.fragmentHost.navigate(ResetPasswordFragment.class, null);
  }
}
