/*
 * Handles the login button for AccountLoginFragment. A press less than one second after the
 * previous one is dropped, and the stored time is refreshed even then, so taps 500 ms apart never
 * get through. Otherwise the click is tracked and doLogin runs once the form validates.
 */
package com.yy.yyplaysdk;

import android.view.View;

class LoginButtonClickListener
  implements View.OnClickListener
{
  final AccountLoginFragment page;

  LoginButtonClickListener(AccountLoginFragment page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    long clickTime = System.currentTimeMillis();
    // ignore clicks within one second of the previous one
    if (clickTime - this.page.lastClickTime < 1000L) {
      this.page.lastClickTime = clickTime;
      return;
    }
    this.page.lastClickTime = clickTime;
    LoginEventTracker.accountLoginClick();
    if (this.page.isInputValid())
      this.page.doLogin();
  }
}
