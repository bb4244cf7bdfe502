/*
 * Buttons of the delete-account dialog. Cancel does nothing. Confirm closes the account popup if
 * it is open, passes the entry's uid to the account service's setLoginTime, removes the entry from
 * the model's list, and refreshes the popup adapter that wraps that list.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class DeleteAccountConfirmListener
  implements DialogClickListener
{
  final AccountLoginFragment page;
  final JLoginHistoryItem item;

  DeleteAccountConfirmListener(AccountLoginFragment page, JLoginHistoryItem item)
  {
    this.page = page;
    this.item = item;
  }

  public void onLeftClick()
  {
  }

  public void onRightClick()
  {
    if ((this.page.accountListPopup != null) && (this.page.accountListPopup.isShowing()))
      this.page.accountListPopup.dismiss();
    AccountHelper.getAccountService().setLoginTime(this.page.pageId, this.item.uid);
    this.page.appObject.getViewModel().loginModel.accounts.remove(this.item);
    this.page.refreshAccountList();
  }
}
