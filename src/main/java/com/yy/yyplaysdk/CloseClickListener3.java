/*
 * Closes the whole hosting activity when the page's close icon is clicked; BaseFragment2 attaches
 * it.
 */
package com.yy.yyplaysdk;

import android.view.View;

class CloseClickListener3
  implements View.OnClickListener
{
  final BaseFragment2 page;

  CloseClickListener3(BaseFragment2 fragment)
  {
    this.page = fragment;
  }

  public void onClick(View v)
  {
    page.getActivity().finish();
  }
}
