/*
 * Login page for an account and password. It prefills the form from the first saved history entry,
 * lets the user pick or delete saved accounts in a popup list, and starts either a cookie login or
 * a password login through the account service. Views are bound and wired in initContent, which
 * the base class runs from onCreateView; the page then registers on the event bus. onStart binds
 * the page to the shared login model so the annotated handlers below react to its keys. The
 * account service calls initHeader when a picture code is needed, and the code the dialog submits
 * is kept in verifyCode.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.fw.FwEventAnnotation;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.DropdownAccountView;
import com.yy.yyplaysdk.ui.PasswordView;

public class AccountLoginFragment
  extends BaseFragment2
  implements AccountHistoryAdapter.ItemClickListener, PicCodeDialog.PicCodeListener, PopPicListener, DropdownAccountView.Listener, PasswordView.Listener
{
  /**
   * Binding to the login model made in onStart; it drives the KvoAnnotation handlers below and is
   * released in onDestroyView.
   */
  private KvoBinding stateObserver;

  /**
   * Popup of saved accounts anchored under the account field. Its adapter wraps the model's
   * account list itself, so removals from that list show after refreshAccountList.
   */
  ListPopupWindow accountListPopup;
  private AccountHistoryAdapter accountAdapter;
  private BaseDialog2 deleteDialog;
  DropdownAccountView accountDropdown;
  PasswordView passwordView;
  private Button loginButton;
  TextView registerLink;
  /**
   * Picture code last submitted by the captcha dialog. doLogin forwards it only when it is exactly
   * 6 characters long, and it is cleared when the view is destroyed.
   */
  private String verifyCode;
  long lastClickTime = 0L;

  public void onDestroyView()
  {
    if (this.stateObserver != null)
    {
      this.stateObserver.unbind();
      this.stateObserver = null;
    }
    this.verifyCode = null;
    if ((this.deleteDialog != null) && (this.deleteDialog.isShowing()))
    {
      this.deleteDialog.dismiss();
      this.deleteDialog = null;
    }
    super.onDestroyView();
    EventBus.unregister(this);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Registers this page as the account service's picture-code listener for the login page.
    AccountHelper.getAccountService().setAccountLoginPopPicListener(this);
    LoginEventTracker.accountLoginPageView();
  }

  public void onStart()
  {
    super.onStart();
    // A new binding is made on every start; any earlier one is released first.
    if (this.stateObserver != null)
      this.stateObserver.unbind();
    this.stateObserver = new KvoBinding( this);
    this.stateObserver.bind("LoginState", this.appObject.getViewModel().loginModel);
  }

  public void onResume()
  {
    super.onResume();
    LoginEventTracker.accountLoginPageView();
  }

  protected boolean showBackButton()
  {
    return true;
  }

  protected int getLayoutResId()
  {
    return ResourceUtil.getLayoutId("yyml_fragment_account_login_vertical");
  }

  /**
   * Runs from the base onCreateView after the shared header views are bound, so backButton is
   * already set when setupListeners uses it. setupViews must come first because it builds the
   * adapter that setupAccountPopup installs.
   */
  protected void initContent()
  {
    bindViews();
    setupViews();
    setupListeners();

    EventBus.register(this);
  }

  protected void bindViews()
  {
    this.loginButton = ((Button)this.rootView.findViewById(ResourceUtil.getId("yyml_btn_enter_game")));
    this.accountDropdown = ((DropdownAccountView)this.rootView.findViewById(ResourceUtil.getId("yyml_dropdownaccountview")));
    this.passwordView = ((PasswordView)this.rootView.findViewById(ResourceUtil.getId("yyml_passwordview")));
    this.registerLink = ((TextView)this.rootView.findViewById(ResourceUtil.getId("yyml_tv_register")));
  }

  protected void setupViews()
  {
    this.loginButton.setOnClickListener(new LoginButtonClickListener(this));

    this.accountDropdown.setRightClickListener(this);
    this.accountAdapter = new AccountHistoryAdapter(getActivity(), this.appObject.getViewModel().loginModel.accounts, this);

    this.passwordView.setForgetButtonListener(this);
    RegisterLinkClickListener listener = new RegisterLinkClickListener(this);
    this.registerLink.setOnClickListener(listener);

    // Prefills only from index 0 and only when the list is non-null and non-empty. A null first
    // entry leaves both fields untouched.
    if ((this.appObject.getViewModel().loginModel.accounts != null) && (!this.appObject.getViewModel().loginModel.accounts.isEmpty()))
    {
      JLoginHistoryItem lastLoginHistoryItem = (JLoginHistoryItem)this.appObject.getViewModel().loginModel.accounts.get(0);
      if (lastLoginHistoryItem != null)
      {
        this.accountDropdown.suspendValidation();
        this.accountDropdown.getEditText().setText(lastLoginHistoryItem.account + "");
        this.accountDropdown.resumeValidation();

        this.passwordView.suspendValidation();
        // a saved cookie is shown as a placeholder password
        if ((lastLoginHistoryItem.cookie != null) && (lastLoginHistoryItem.cookie.length() > 0))
          this.passwordView.getEditText().setText("E_O_0_");
        else
          this.passwordView.getEditText().setText("");
        this.passwordView.resumeValidation();
      }
    }
  }

  protected void setupListeners()
  {
    setupAccountPopup();
    this.backButton.setOnClickListener(new OtherLoginClickListener(this));
  }

  protected String getBackText()
  {
    return "其他登录方式";
  }

  private void setupAccountPopup()
  {
    this.accountListPopup = new ListPopupWindow(getActivity(), null, ResourceUtil.getStyleId("yyml_list_popup_window_style"));
    this.accountListPopup.setAdapter(this.accountAdapter);
    this.accountListPopup.setAnchorView(this.accountDropdown);
    this.accountListPopup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId("yyml_account_list_border")));
    this.accountListPopup.setModal(true);
    this.accountListPopup.setOnItemClickListener(new AccountDropdownItemClickListener(this));
  }

  /**
   * Called by the history adapter with a saved entry. It opens a cancel/confirm dialog whose
   * confirm button removes the entry through DeleteAccountConfirmListener, and keeps the dialog so
   * onDestroyView can dismiss it.
   */
  public void onItemClick(JLoginHistoryItem item)
  {
    this.deleteDialog = CommentDialog.create(getActivity(), getResources().getString(ResourceUtil.getStringId("yyml_delete_account_tip_title")), getResources().getString(ResourceUtil.getStringId("yyml_delete_account_tip_message")), "取消", "确定", new DeleteAccountConfirmListener(this, item));

    this.deleteDialog.show();
  }

  /**
   * True only when both fields are valid; the password is not checked when the account already
   * fails.
   */
  final boolean isInputValid()
  {
    boolean valid = this.accountDropdown.isValid();
    if (valid)
      valid &= this.passwordView.isValid();
    return valid;
  }

  /**
   * True when either field is empty, so doLogin searches saved cookies only when both fields hold
   * text.
   */
  private boolean hasNoInput()
  {
    return (this.accountDropdown.isEmpty()) || (this.passwordView.isEmpty());
  }

  /**
   * With both fields filled, the first saved entry whose account equals the typed text and whose
   * cookie is non-empty is logged in by cookie, whatever the password field holds. Because of
   * this, the placeholder password set for cookie entries is not sent. Otherwise a password login
   * is tried; a stored 4-character code, for example, is replaced by null.
   */
  final void doLogin()
  {
    if (!hasNoInput())
      for (JLoginHistoryItem loginState : this.appObject.getViewModel().loginModel.accounts)
        if ((this.accountDropdown.getAccountText().equals(loginState.account)) && (!TextUtils.isEmpty(loginState.cookie)))
        {
          loginWithCookie(loginState);
          return;
        }
    String captcha = this.verifyCode;
    if ((captcha != null) && (captcha.length() == 6))
      loginWithPassword(this.accountDropdown.getAccountText(), this.passwordView.getPassword(), captcha);
    else
      loginWithPassword(this.accountDropdown.getAccountText(), this.passwordView.getPassword(), null);
  }

  private void loginWithPassword(String account, String password, String verifyCode)
  {
    // When either value is empty nothing happens, not even the loading dialog.
    if ((account.length() > 0) && (password.length() > 0))
    {
      DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
      AccountHelper.getAccountService().updateAccountToken(account, password);
    }
  }

  private void loginWithCookie(JLoginHistoryItem item)
  {
    DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
    // The loading dialog stays up until onShowStateChanged, onViewChanged with 2, or clearPwdText
    // dismisses it.
    AccountHelper.getAccountService().recordLogin(this.pageId, item, LoginType.LoginType_Cookie, SourceState.AccountLoginPage);
  }

  /**
   * Called for a click on the right side of the account field (registered via
   * setRightClickListener). The adapter is refreshed first so the popup shows the current list.
   */
  public void showAccountPopup()
  {
    refreshAccountList();
    this.accountListPopup.show();
  }

  /**
   * Clearing the password here keeps a cookie placeholder from staying behind once the account
   * text is gone.
   */
  public void onEditTextEmpty()
  {
    this.passwordView.getEditText().setText("");
  }

  /**
   * Called by the account service when a picture code is needed. It clears the password and shows
   * a non-cancelable captcha dialog keyed by the typed account.
   */
  public void initHeader()
  {
    this.passwordView.getEditText().setText("");
    showCaptchaDialog();
  }

  private void showCaptchaDialog()
  {
    PicCodeDialog dialog = (PicCodeDialog) new PicCodeDialog(getActivity(), this).setPicId(this.accountDropdown.getAccountText()).setCancelable(false);
    dialog.loadPicUrl(LoginApi.getInstance().getPicCode(this.accountDropdown.getAccountText())).show();
  }

  public void onPicClick(ImageView view)
  {
    Picasso.with(view.getContext()).load(LoginApi.getInstance().getPicCode(this.accountDropdown.getAccountText())).into(view);
  }

  /**
   * Only stores the code; it takes effect on the next login press.
   */
  public void onSubmit(final String code)
  {
    this.verifyCode = code;
  }

  public void onForgetPasswordBtnClicked()
  {
    this.fragmentHost.navigate(ResetPasswordFragment.class, null);
    LoginEventTracker.forgetPasswordClick();
  }

  final void refreshAccountList()
  {
    this.accountAdapter.notifyDataSetChanged();
  }

  @KvoAnnotation(key="show", targetClass=AccountLoginModel.class, flags=1)
  public void onShowStateChanged( final Kvo.KvoEvent evt)
  {
    Boolean show = evt.getValue(Boolean.class);
    // Only an explicit false acts: it closes the loading dialog and finishes the hosting activity,
    // while null or true is ignored.
    if ((show != null) && (!show.booleanValue()))
    {
      DialogManager2.getInstance().dismissLoading();
      if (getActivity() != null)
        getActivity().finish();
    }
  }

  @KvoAnnotation(key="showView", targetClass=AccountLoginModel.class, flags=1)
  public void onViewChanged( final Kvo.KvoEvent evt)
  {
    // 1 is passed as the fallback when the event carries no value.
    Integer showView = (Integer)evt.getValue(Integer.class, Integer.valueOf(1));
    if (showView != null)
    {
      // 1 hides the soft keyboard, 2 closes the loading dialog, and any other value does nothing
      // before the reset.
      if (showView.intValue() == 1)
      {
        // Without an activity the handler returns here, which also skips the reset below.
        if (getActivity() == null)
          return;
        ViewUtils.hideKeyboard(getActivity());
      }
      else if (showView.intValue() == 2)
      {
        DialogManager2.getInstance().dismissLoading();
      }
      // Writes 0 back to the model, a value that neither branch acts on.
      this.appObject.getViewModel().loginModel.setValue("showView", 0);
    }
  }

  @KvoAnnotation(key="inputAccount", targetClass=AccountLoginModel.class, flags=1)
  public void onAccountChanged( final Kvo.KvoEvent evt)
  {
  }

  @KvoAnnotation(key="inputPwd", targetClass=AccountLoginModel.class, flags=1)
  public void onPwdChanged( final Kvo.KvoEvent evt)
  {
  }

  @KvoAnnotation(key="notifyDataSetChange", targetClass=AccountLoginModel.class, flags=1)
  public void onDataSetChange( final Kvo.KvoEvent evt)
  {
    refreshAccountList();
  }

  protected String getTitle()
  {
    return "账号登录";
  }

  @FwEventAnnotation(eventName="ClearPwdText", priority=1)
  public void clearPwdText(EventBus.EventMessage event)
  {
    DialogManager2.getInstance().dismissLoading();
    if (this.passwordView != null)
      this.passwordView.getEditText().setText("");
  }
}
