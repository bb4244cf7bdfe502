/*
 * Puts the phone number picked in PhoneLoginFragment's history popup into the phone field, empties
 * the code field and closes the popup.
 */
package com.yy.yyplaysdk;

import android.view.View;
import android.widget.AdapterView;

import com.yy.yyplaysdk.model.entity.PhoneLoginHistory;

class PhoneHistoryItemClickListener implements AdapterView.OnItemClickListener {
  final PhoneLoginFragment host;
  
  PhoneHistoryItemClickListener(PhoneLoginFragment paramPhoneLoginFragment) {
    this.host = paramPhoneLoginFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    String str = ((PhoneLoginHistory)paramAdapterView.getAdapter().getItem(paramInt)).phone;
    // Both watchers are detached before the text is set from code and reattached afterwards, so
    // the refill does not pass through them; errors on both fields are cleared in between.
    this.host.phoneInput.removeTextWatcher();
    this.host.smsCodeView.removeCodeWatcher();
    this.host.phoneInput.getEditText().setText(str);
    this.host.smsCodeView.getEditText().setText("");
    this.host.phoneInput.getEditText().setError(null);
    this.host.smsCodeView.getEditText().setError(null);
    this.host.phoneInput.addTextWatcher();
    this.host.smsCodeView.addCodeWatcher();
    this.host.historyPopup.dismiss();
  }
}
