/*
 * Fills the login form from the history entry picked in the account popup, then closes the popup.
 * The password field gets a fixed placeholder when the entry has a cookie and is cleared
 * otherwise. Validation on both fields is paused while their text changes, and any errors shown
 * are cleared before validation resumes.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.widget.AdapterView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class AccountDropdownItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AccountLoginFragment page;

  AccountDropdownItemClickListener(AccountLoginFragment page)
  {
    this.page = page;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    JLoginHistoryItem item = (JLoginHistoryItem)parent.getAdapter().getItem(position);
    String account = item.account;
    this.page.accountDropdown.suspendValidation();
    this.page.passwordView.suspendValidation();
    this.page.accountDropdown.getEditText().setText(account);
    if ((item.cookie != null) && (item.cookie.length() > 0))
      this.page.passwordView.getEditText().setText("E_O_0_");
    else
      this.page.passwordView.getEditText().setText("");
    this.page.accountDropdown.getEditText().setError(null);
    this.page.passwordView.getEditText().setError(null);
    this.page.accountDropdown.resumeValidation();
    this.page.passwordView.resumeValidation();
    this.page.accountListPopup.dismiss();
  }
}
