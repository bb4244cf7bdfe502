/*
 * Registration page for an account and password. A press of the register button shows a loading
 * dialog and hands the pair to the account service, but only once both fields validate. One
 * onClick serves the register button, the back button and the login link, telling them apart by
 * view identity; the last two both return to the account login page. The page also registers as
 * the service's picture-code listener, so initHeader clears the password and shows a captcha
 * dialog whose submitted code is kept in verifyCode.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.ui.AccountView;
import com.yy.yyplaysdk.ui.PasswordView;

public class AccountRegisterFragment
  extends BaseFragment2
  implements View.OnClickListener, PicCodeDialog.PicCodeListener, PopPicListener
{
  private AccountView accountView;
  private PasswordView passwordView;
  private Button registerButton;
  private TextView loginLink;
  private String verifyCode;
  /**
   * Time in milliseconds of the last register press. It is updated even for dropped presses, so
   * taps 500 ms apart keep being dropped until the user pauses a full second.
   */
  private long lastClickTime = 0L;

  protected int getLayoutResId()
  {
    return ResourceUtil.getLayoutId("yyml_activity_account_register_vertical");
  }

  protected void initContent()
  {
    // The base initContent does nothing. This bindViews is separate from the base class's private
    // one, which has already bound backButton by this point.
    super.initContent();
    bindViews();
    setupViews();
  }

  protected boolean showBackButton()
  {
    return true;
  }

  protected String getBackText()
  {
    return "账号登录";
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LoginEventTracker.accountRegisterPageView();
  }

  public void onDestroyView()
  {
    this.verifyCode = null;
    super.onDestroyView();
  }

  protected void bindViews()
  {
    this.accountView = ((AccountView)this.rootView.findViewById(ResourceUtil.getId("yyml_accountview")));
    this.passwordView = ((PasswordView)this.rootView.findViewById(ResourceUtil.getId("yyml_passwordview")));
    this.registerButton = ((Button)this.rootView.findViewById(ResourceUtil.getId("yyml_btn_account_register")));
    this.loginLink = ((TextView)this.rootView.findViewById(ResourceUtil.getId("yyml_tv_account_login")));
  }

  protected void setupViews()
  {
    this.backButton.setOnClickListener(this);
    this.registerButton.setOnClickListener(this);
    this.loginLink.setOnClickListener(this);
    // From here on the account service reports picture-code requests for registration to this
    // page.
    AccountHelper.getAccountService().setAccountRegisterPopPicListener(this);
    passwordView.setHint("登录密码，6~20个字符");
  }

  public void onClick(View v)
  {
    if (v == this.registerButton)
    {
      long clickTime = System.currentTimeMillis();
      // ignore clicks within one second of the previous one
      if (clickTime - this.lastClickTime < 1000L) {
        this.lastClickTime = clickTime;
        return;
      }
      this.lastClickTime = clickTime;
      LoginEventTracker.registerLoginClick();
      if (isInputValid())
        doRegister();
    }
    else if (v == this.backButton)
    {
      LoginEventTracker.registerReturnClick();
      this.fragmentHost.navigate(AccountLoginFragment.class, null);
    }
    else if (v == this.loginLink)
    {
      LoginEventTracker.directLoginClick();
      this.fragmentHost.navigate(AccountLoginFragment.class, null);
    }
  }

  private boolean isInputValid()
  {
    boolean valid = this.accountView.isValid();
    // The password is checked only after the account passes.
    if (valid)
      valid &= this.passwordView.isValid();
    return valid;
  }

  private void doRegister()
  {
    DialogManager2.getInstance().showLoading(getActivity(), "正在注册登录，请稍候");
    AccountHelper.getAccountService().setAccountName(this.accountView.getAccountText(), this.passwordView.getPassword());
  }

  private void showCaptchaDialog()
  {
    PicCodeDialog dialog = (PicCodeDialog) new PicCodeDialog(getActivity(), this).setPicId(this.accountView.getAccountText()).setCancelable(false);
    dialog.loadPicUrl(LoginApi.getInstance().getPicCode(this.accountView.getAccountText())).show();
  }

  public void onPicClick(ImageView view)
  {
    Picasso.with(view.getContext()).load(LoginApi.getInstance().getPicCode(this.accountView.getAccountText())).into(view);
  }

  public void onSubmit(final String code)
  {
    this.verifyCode = code;
  }

  public void initHeader()
  {
    this.passwordView.getEditText().setText("");
    showCaptchaDialog();
  }

  protected String getTitle()
  {
    return "账号注册";
  }
}
