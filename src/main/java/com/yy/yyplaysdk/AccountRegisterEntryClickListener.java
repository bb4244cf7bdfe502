/*
 * Click handler that the base fragment attaches to the account-register footer entry; it asks the
 * host navigator to open AccountRegisterFragment.
 */
package com.yy.yyplaysdk;

import android.view.View;

class AccountRegisterEntryClickListener
  implements View.OnClickListener
{
  final BaseFragment2 page;

  AccountRegisterEntryClickListener(BaseFragment2 page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    this.page.fragmentHost.navigate(AccountRegisterFragment.class, null);
  }
}
