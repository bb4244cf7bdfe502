/*
 * Fills QuickLoginFragment's account and password fields from the login history entry picked in
 * its account popup, then closes the popup.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.widget.AdapterView;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
  final QuickLoginFragment host;
  
  AccountItemClickListener(QuickLoginFragment paramQuickLoginFragment) {
    this.host = paramQuickLoginFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    JLoginHistoryItem jLoginHistoryItem = (JLoginHistoryItem)paramAdapterView.getAdapter().getItem(paramInt);
    String str = jLoginHistoryItem.account;
    // Validation on both fields is suspended while the text is set from code and errors are
    // cleared, then resumed, so the refill ends with no error state showing.
    this.host.accountView.suspendValidation();
    this.host.pwdView.suspendValidation();
    this.host.accountView.getEditText().setText(str);
    // The password field gets whatever getAccountName returns for the entry's uid, or is emptied
    // when that is null; QuickLoginFragment.setupViews prefills its first entry the same way.
    String str1 = AccountHelper.getAccountName(jLoginHistoryItem.uid);
    if (str1 != null) {
      this.host.pwdView.getEditText().setText(str1);
    } else {
      this.host.pwdView.getEditText().setText("");
    } 
    this.host.accountView.getEditText().setError(null);
    this.host.pwdView.getEditText().setError(null);
    this.host.accountView.resumeValidation();
    this.host.pwdView.resumeValidation();
    this.host.accountPopup.dismiss();
  }
}
