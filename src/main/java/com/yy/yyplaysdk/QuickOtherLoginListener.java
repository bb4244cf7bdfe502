/*
 * Back button handler for QuickLoginFragment that navigates to LoginTypeFragment with no
 * arguments.
 */
package com.yy.yyplaysdk;

import android.view.View;

class QuickOtherLoginListener implements View.OnClickListener {
  final QuickLoginFragment host;
  
  QuickOtherLoginListener(QuickLoginFragment paramQuickLoginFragment) {
    this.host = paramQuickLoginFragment;
  }
  
  @Override
  public void onClick(View paramView) {
    this.host.fragmentHost.navigate(LoginTypeFragment.class, null);
  }
}
