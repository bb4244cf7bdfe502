/*
 * Click handler that the base fragment attaches to the account-login footer entry; it asks the
 * host navigator to show AccountLoginFragment.
 */
package com.yy.yyplaysdk;

import android.view.View;

class AccountLoginEntryClickListener
  implements View.OnClickListener
{
  final BaseFragment2 page;

  AccountLoginEntryClickListener(BaseFragment2 page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    this.page.fragmentHost.navigate(AccountLoginFragment.class, null);
  }
}
