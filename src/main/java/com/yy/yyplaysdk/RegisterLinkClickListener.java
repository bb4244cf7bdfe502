/*
 * Handler for the login page's register link. Only a click from that exact view is acted on: the
 * click is recorded and AccountRegisterFragment is opened through the host navigator.
 */
package com.yy.yyplaysdk;

import android.view.View;

class RegisterLinkClickListener
  implements View.OnClickListener
{
  final AccountLoginFragment page;

  RegisterLinkClickListener(AccountLoginFragment page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    if (v == this.page.registerLink)
    {
      LoginEventTracker.accountRegisterClick();
      this.page.fragmentHost.navigate(AccountRegisterFragment.class, null);
    }
  }
}
