/*
 * Guards QuickLoginFragment's login button: a click goes through only if it comes at least one
 * second after the previous click and the inputs are valid.
 */
package com.yy.yyplaysdk;

import android.view.View;

class DebouncedLoginClickListener implements View.OnClickListener {
  final QuickLoginFragment host;
  
  DebouncedLoginClickListener(QuickLoginFragment paramQuickLoginFragment) {
    this.host = paramQuickLoginFragment;
  }
  
  @Override
  public void onClick(View paramView) {
    long l = System.currentTimeMillis();
    // ignore clicks less than a second after the previous one
    if (l - this.host.lastClickTime < 1000L) {
      // Ignored clicks still reset the timestamp, so clicks at 0, 600 and 1300 ms let only the
      // first through, since each gap is under 1000 ms.
      this.host.lastClickTime = l;
      return;
    } 
    this.host.lastClickTime = l;
    if (this.host.isInputValid())
      this.host.submitLogin(); 
  }
}
