/*
 * Handles the reply to the new-password request sent by ResetPasswordFragment2. A failure shows a
 * toast, and a reply carrying a User logs that user in as an account login from the set-password
 * page.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;

import java.io.IOException;

import okhttp3.Request;

class ChangePasswordCallback3 extends DefaultCallback<User> {
  final ResetPasswordFragment2 host;
  
  ChangePasswordCallback3(ResetPasswordFragment2 paramResetPasswordFragment2) {
    this.host = paramResetPasswordFragment2;
  }
  
  @Override
  public void onFailure(Request paramRequest, IOException paramIOException) {
    // Network failures and replies without data share this path and the same toast; onResponse
    // calls it with two nulls, which are not read here.
    ToastUtil.showToast(this.host.getActivity().getString(ResourceUtil.getStringId("yyml_failed_change_password")));
  }
  
  @Override
  public void onReceivedError(int paramInt, String paramString1, String paramString2) {
    // Server-reported errors show the server's message as given.
    ToastUtil.showToast(paramString1);
  }
  
  @Override
  public void onResponse(Object paramUser) {
    // The response is the DefaultModel whose data is the User.
    DefaultModel defaultModel = (DefaultModel)paramUser;
    // Either a null model or null data is treated as a failure.
    if (defaultModel != null && defaultModel.getData() != null) {
      ToastUtil.showToast(this.host.getActivity().getString(ResourceUtil.getStringId("yyml_success_change_password")));
      User user = (User)defaultModel.getData();
      // Passes the host fragment's pageId along with the user, the account login type and the
      // set-password source.
      AccountHelper.getAccountService().loginWithUser(this.host.pageId, user, LoginType.LoginType_Account, SourceState.SetPasswordPage);
    } else {
      onFailure(null, null);
    } 
  }
}
