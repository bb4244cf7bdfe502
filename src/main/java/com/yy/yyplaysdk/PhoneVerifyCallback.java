/*
 * Handles the phone verification reply for ResetPasswordFragment: success moves to
 * ResetPasswordFragment2 with the phone number, and failures show toasts.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;

import com.yy.yyplaysdk.model.BaseModel;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class PhoneVerifyCallback extends DefaultCallback<BaseModel> {
  final ResetPasswordFragment host;
  
  PhoneVerifyCallback(ResetPasswordFragment param1ResetPasswordFragment) {
    this.host = param1ResetPasswordFragment;
  }
  
  @Override
  public void onFailure(Request param1Request, IOException param1IOException) {
    ToastUtil.showToast("验证失败");
  }
  
  @Override
  public void onReceivedError(int param1Int, String param1String1, String param1String2) {
    // Error code -600 also calls the host's initHeader before the message is shown.
    if (param1Int == -600)
      this.host.initHeader(); 
    ToastUtil.showToast(param1String1);
  }
  
  @Override
  public void onResponse(Object param1BaseModel) {
    if (param1BaseModel != null) {
      Bundle bundle = new Bundle();
      // ResetPasswordFragment2 reads this phone key in initContent, so the key names must match.
      bundle.putString("phone", this.host.phoneInput.getPhone());
      this.host.fragmentHost.navigate(ResetPasswordFragment2.class, bundle);
    } else {
      // A null reply is handled as a network failure, with both arguments null.
      onFailure(null, null);
    } 
  }
}
