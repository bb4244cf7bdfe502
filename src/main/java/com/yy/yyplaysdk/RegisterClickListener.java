/*
 * Opens VisitorFragment when the clicked view is QuickLoginFragment's register text; clicks on any
 * other view are ignored.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
  final QuickLoginFragment host;
  
  RegisterClickListener(QuickLoginFragment paramQuickLoginFragment) {
    this.host = paramQuickLoginFragment;
  }
  
  @Override
  public void onClick(View paramView) {
    if (paramView == this.host.registerText)
      this.host.fragmentHost.navigate(VisitorFragment.class, null); 
  }
}
