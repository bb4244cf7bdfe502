/*
 * Click handler that the base fragment attaches to the phone footer entry; it asks the host
 * navigator to show PhoneLoginFragment.
 */
package com.yy.yyplaysdk;

import android.view.View;

class PhoneRegisterEntryClickListener
  implements View.OnClickListener
{
  final BaseFragment2 page;

  PhoneRegisterEntryClickListener(BaseFragment2 page)
  {
    this.page = page;
  }

  public void onClick(View v)
  {
    this.page.fragmentHost.navigate(PhoneLoginFragment.class, null);
  }
}
