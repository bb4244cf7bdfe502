/*
 * Confirm handler for QuickLoginFragment's delete-account dialog: the left button does nothing,
 * and the right one removes the chosen history entry.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class DeleteAccountCallback implements DialogClickListener {
  final QuickLoginFragment host;
  
  final JLoginHistoryItem item;
  
  DeleteAccountCallback(QuickLoginFragment paramQuickLoginFragment, JLoginHistoryItem paramJLoginHistoryItem) {
    this.host = paramQuickLoginFragment;
    this.item = paramJLoginHistoryItem;
  }
  
  @Override
  public void onLeftClick() {}
  
  @Override
  public void onRightClick() {
    // The popup is closed first, but only when it exists and is showing.
    if (this.host.accountPopup != null && this.host.accountPopup.isShowing())
      this.host.accountPopup.dismiss(); 
    AccountHelper.getAccountService().setLoginTime(this.host.pageId, this.item.uid);
    // After setLoginTime is called for the uid, the entry leaves the shared loginModel.accounts
    // list and refreshAccounts builds a fresh filtered adapter, so the popup no longer lists it.
    this.host.appObject.getViewModel().loginModel.accounts.remove(this.item);
    this.host.refreshAccounts();
  }
}
