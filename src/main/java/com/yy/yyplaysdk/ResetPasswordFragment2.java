/*
 * Second step of a password reset. It takes the phone number from its arguments, asks for the new
 * password twice and checks it. It then sends the phone and the trimmed password through
 * loginWithToken, and ChangePasswordCallback3 handles the reply. The submit listener calls
 * validatePasswords before submitNewPassword.
 */
package com.yy.yyplaysdk;

import android.widget.Button;

import com.yy.yyplaysdk.ui.PasswordView;

public class ResetPasswordFragment2 extends BaseFragment2 {
  private PasswordView confirmPwdView;
  
  private PasswordView newPwdView;
  
  /**
   * Set from the phone argument, which PhoneVerifyCallback puts in the bundle when it navigates
   * here.
   */
  private String phone;
  
  final void submitNewPassword() {
    // Sends the trimmed new password; validatePasswords must have passed first, which
    // ResetPasswordSubmitListener ensures.
    AccountHelper.getAccountService().loginWithToken(this.phone, this.newPwdView.getPassword().trim(), new ChangePasswordCallback3(this));
  }
  
  @Override
  protected String getBackText() {
    return "返回上一页";
  }
  
  @Override
  protected int getLayoutResId() {
    return ResourceUtil.getLayoutId("yyml_fragment_reset_password_portrait");
  }
  
  @Override
  protected String getTitle() {
    return getResources().getString(ResourceUtil.getStringId("yyml_title_change_pwd"));
  }
  
  @Override
  protected void initContent() {
    // Expects a non-null arguments bundle holding the phone key.
    this.phone = getArguments().getString("phone");
    this.newPwdView = (PasswordView)this.rootView.findViewById(ResourceUtil.getId("yyml_editText_change_password_new_pass"));
    this.confirmPwdView = (PasswordView)this.rootView.findViewById(ResourceUtil.getId("yyml_editText_change_password_again_pass"));
    Button button = (Button)this.rootView.findViewById(ResourceUtil.getId("yyml_btn_sure"));
    button.setOnClickListener(new ResetPasswordSubmitListener(this));
    this.backButton.setOnClickListener(new ResetPasswordBackListener2(this));
    // 8 is View.GONE, so the close button is hidden and takes no space.
    if (this.closeButton != null)
      this.closeButton.setVisibility(8); 
    this.newPwdView.setHint(getResources().getString(ResourceUtil.getStringId("yyml_change_pwd_hint_new")));
    this.confirmPwdView.setHint(getResources().getString(ResourceUtil.getStringId("yyml_change_pwd_hint_again")));
  }
  
  @Override
  protected boolean showBackButton() {
    return true;
  }
  
  // new password must be 6 to 20 characters and match the confirmation
  final boolean validatePasswords() {
    // Example: trimmed "abc12" has 5 characters and fails the length check, and a 21-character
    // password fails too. Only the first failing check shows its toast. Both fields are compared
    // after trimming, so " secret1 " matches "secret1".
    boolean bool = true;
    if (this.newPwdView.getPassword().trim().length() < 6 || this.newPwdView.getPassword().trim().length() > 20) {
      ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_new_password_illegal")));
      bool = false;
    } else if (!this.confirmPwdView.getPassword().trim().equals(this.newPwdView.getPassword().trim())) {
      ToastUtil.showToast(getActivity().getString(ResourceUtil.getStringId("yyml_error_password_is_not_same")));
      bool = false;
    } 
    return bool;
  }
}
