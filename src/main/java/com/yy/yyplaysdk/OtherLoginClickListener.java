/*
 * Back-button handler of the account login page: it records the click, then navigates to
 * LoginTypeFragment through the host navigator.
 */
package com.yy.yyplaysdk;

import android.view.View;

class OtherLoginClickListener
  implements View.OnClickListener
{
  final AccountLoginFragment page;

  OtherLoginClickListener(AccountLoginFragment page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    LoginEventTracker.accountLoginOtherClick();
    this.page.fragmentHost.navigate(LoginTypeFragment.class, null);
  }
}
