/*
 * Account and password login screen. Accounts come from the shared loginModel.accounts list and
 * are filtered into a new adapter each time refreshAccounts runs; the first match prefills both
 * fields during setupViews. The KvoBinding made in onStart routes AccountLoginModel changes to the
 * annotated handlers, which refill fields, rebuild the list, hide the keyboard, dismiss loading or
 * finish the activity, and onDestroyView releases it. Login clicks pass through
 * DebouncedLoginClickListener, and submitLogin sends the account and password to the account
 * service. initContent must run bindViews, setupViews and setupExtras in that order, since the
 * popup needs the adapter.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.ui.DropdownAccountView;
import com.yy.yyplaysdk.ui.PasswordView;

import java.util.ArrayList;
import java.util.List;

/**
 * Account and password login limited to guest-type history accounts; it reacts to AccountLoginModel
 * changes through KVO.
 */
public class QuickLoginFragment extends BaseFragment2 implements AccountHistoryAdapter.ItemClickListener, PicCodeDialog.PicCodeListener, PopPicListener, DropdownAccountView.Listener {
  /**
   * refreshAccounts replaces this adapter rather than updating it, and points the popup at each
   * new instance.
   */
  private AccountHistoryAdapter accountAdapter;
  
  /**
   * Created in setupExtras; refreshAccounts and showAccountPopup use it without a null check, so
   * they need setupExtras to have run.
   */
  ListPopupWindow accountPopup;
  
  DropdownAccountView accountView;
  
  private BaseDialog2 deleteDialog;
  
  /**
   * Time in milliseconds of the last login click, read and written by DebouncedLoginClickListener.
   */
  long lastClickTime = 0L;
  
  private Button loginButton;
  
  TextView registerText;
  
  /**
   * Code entered in the image code dialog; onSubmit sets it and onDestroyView clears it.
   */
  private String smsCode;
  
  /**
   * Current KVO binding, replaced in onStart and released in onDestroyView.
   */
  private KvoBinding stateObserver;
  
  PasswordView pwdView;
  
  /**
   * Returns a new list that holds only the guest-type entries, in their original order; a null or
   * empty input gives an empty list. Example: types [guest, other, guest] keep the first and third
   * entries.
   */
  private List<JLoginHistoryItem> filterGuestAccounts(List<JLoginHistoryItem> paramList) {
    ArrayList<JLoginHistoryItem> arrayList = new ArrayList();
    if (!CollectionUtil.isEmpty(paramList))
      for (JLoginHistoryItem jLoginHistoryItem : paramList) {
        if (jLoginHistoryItem.loginType == LoginType.LoginType_Guest.getValue())
          arrayList.add(jLoginHistoryItem); 
      }  
    return arrayList;
  }
  
  /**
   * Shows loading, then records a login for the entry with the cookie login type from the account
   * login page.
   */
  private void loginWithCookie(JLoginHistoryItem paramJLoginHistoryItem) {
    DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
    AccountHelper.getAccountService().recordLogin(this.pageId, paramJLoginHistoryItem, LoginType.LoginType_Cookie, SourceState.AccountLoginPage);
  }
  
  /**
   * Uses the typed account text as both the picture id and the code URL parameter; the dialog is
   * built non-cancelable.
   */
  private void showImageCodeDialog() {
    ((PicCodeDialog)(new PicCodeDialog(getActivity(), this)).setPicId(this.accountView.getAccountText()).setCancelable(false)).loadPicUrl(LoginApi.getInstance().getPicCode(this.accountView.getAccountText())).show();
  }
  
  private void setupPopup() {
    this.accountPopup = new ListPopupWindow(getActivity(), null, ResourceUtil.getStyleId("yyml_list_popup_window_style"));
    this.accountPopup.setAdapter(this.accountAdapter);
    this.accountPopup.setAnchorView(this.accountView);
    this.accountPopup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId("yyml_account_list_border")));
    this.accountPopup.setModal(true);
    this.accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
  }
  
  protected void bindViews() {
    this.loginButton = (Button)this.rootView.findViewById(ResourceUtil.getId("yyml_btn_enter_game"));
    this.accountView = (DropdownAccountView)this.rootView.findViewById(ResourceUtil.getId("yyml_dropdownaccountview"));
    this.pwdView = (PasswordView)this.rootView.findViewById(ResourceUtil.getId("yyml_passwordview"));
    this.registerText = (TextView)this.rootView.findViewById(ResourceUtil.getId("yyml_tv_register"));
  }
  
  @Override
  protected String getBackText() {
    return "其他登录方式";
  }
  
  @Override
  protected int getLayoutResId() {
    return ResourceUtil.getLayoutId("yyml_fragment_quick_login_vertical");
  }
  
  @Override
  protected String getTitle() {
    return "一键登录";
  }
  
  @Override
  protected void initContent() {
    // setupViews creates the adapter that setupPopup, called from setupExtras, attaches to the
    // popup, so this order must be kept.
    bindViews();
    setupViews();
    setupExtras();
  }
  
  @Override
  public void initHeader() {
    // Clears the password before showing a fresh image code dialog.
    this.pwdView.getEditText().setText("");
    showImageCodeDialog();
  }
  
  final boolean isInputValid() {
    // The password is checked only when the account is valid; an invalid account returns false
    // without validating the password.
    boolean bool2 = this.accountView.isValid();
    boolean bool1 = bool2;
    if (bool2)
      bool1 = bool2 & this.pwdView.isValid(); 
    return bool1;
  }
  
  /**
   * True when either field is empty.
   */
  private boolean hasInputChanged() {
    return this.accountView.isEmpty() || this.pwdView.isEmpty();
  }
  
  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // Registers this fragment as the account service's image-code listener.
    AccountHelper.getAccountService().setAccountLoginPopPicListener(this);
  }
  
  @KvoAnnotation(key = "notifyDataSetChange", targetClass = AccountLoginModel.class, flags = 1)
  public void onDataSetChange(Kvo.KvoEvent paramKvoEvent) {
    // Fired for the notifyDataSetChange key; it rebuilds the adapter from the current accounts.
    refreshAccounts();
  }
  
  @Override
  public void onDestroyView() {
    // Unbinding here stops KVO callbacks from reaching a fragment whose views are gone.
    if (this.stateObserver != null) {
      this.stateObserver.unbind();
      this.stateObserver = null;
    } 
    this.smsCode = null;
    // The dialog is dismissed and dropped only if it is showing; otherwise the reference is kept.
    if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
      this.deleteDialog.dismiss();
      this.deleteDialog = null;
    } 
    super.onDestroyView();
  }
  
  @Override
  public void onItemClick(JLoginHistoryItem paramJLoginHistoryItem) {
    // Opens a confirmation dialog for the clicked entry; its right button runs
    // DeleteAccountCallback, which removes the entry.
    this.deleteDialog = CommentDialog.create(getActivity(), getResources().getString(ResourceUtil.getStringId("yyml_delete_account_tip_title")), getResources().getString(ResourceUtil.getStringId("yyml_delete_account_tip_message")), "取消", "确定", new DeleteAccountCallback(this, paramJLoginHistoryItem));
    this.deleteDialog.show();
  }
  
  @Override
  public void onPicClick(ImageView paramImageView) {
    Picasso.with(paramImageView.getContext()).load(LoginApi.getInstance().getPicCode(this.accountView.getAccountText())).into(paramImageView);
  }
  
  @KvoAnnotation(key = "inputPwd", targetClass = AccountLoginModel.class, flags = 1)
  public void onPwdChanged(Kvo.KvoEvent paramKvoEvent) {
    Logger.info(this, "onPwdChanged");
    String str = paramKvoEvent.getNewValue(String.class);
    // Empty or null values are ignored, so clearing the model key does not clear the field;
    // validation is suspended while the text is set.
    if (!TextUtils.isEmpty(str)) {
      this.pwdView.suspendValidation();
      this.pwdView.getEditText().setText(str);
      this.pwdView.resumeValidation();
    } 
  }
  
  @Override
  public void onResume() {
    super.onResume();
  }
  
  @KvoAnnotation(key = "show", targetClass = AccountLoginModel.class, flags = 1)
  public void onShowStateChanged(Kvo.KvoEvent paramKvoEvent) {
    Boolean bool = paramKvoEvent.getNewValue(Boolean.class);
    // Only an explicit false dismisses loading and finishes the activity; null and true do
    // nothing.
    if (bool != null && !bool.booleanValue()) {
      DialogManager2.getInstance().dismissLoading();
      if (getActivity() != null)
        getActivity().finish(); 
    } 
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // Any earlier binding is released before a new one is made, so repeated starts do not stack
    // bindings.
    if (this.stateObserver != null)
      this.stateObserver.unbind();
    this.stateObserver = new KvoBinding(this);
    // Binds to the shared loginModel under the name LoginState.
    this.stateObserver.bind("LoginState", this.appObject.getViewModel().loginModel);
  }
  
  @Override
  public void onSubmit(String paramString) {
    // Stored for submitLogin, which uses it only when it is six characters long.
    this.smsCode = paramString;
  }
  
  @KvoAnnotation(key = "showView", targetClass = AccountLoginModel.class, flags = 1)
  public void onViewChanged(Kvo.KvoEvent paramKvoEvent) {
    // A missing value is treated as 1. Value 1 hides the keyboard and 2 dismisses loading, then
    // the key is reset to 0. When the activity is gone, value 1 returns before the reset.
    Integer integer = paramKvoEvent.getNewValueOrDefault(Integer.class, Integer.valueOf(1));
    if (integer != null) {
      if (integer.intValue() == 1) {
        if (getActivity() == null)
          return; 
        ViewUtils.hideKeyboard(getActivity());
      } else if (integer.intValue() == 2) {
        DialogManager2.getInstance().dismissLoading();
      } 
      this.appObject.getViewModel().loginModel.setValue("showView", Integer.valueOf(0));
    } 
  }
  
  @KvoAnnotation(key = "inputAccount", targetClass = AccountLoginModel.class, flags = 1)
  public void onAccountChanged(Kvo.KvoEvent paramKvoEvent) {
    Logger.info(this, "onAccountChanged");
    String str = paramKvoEvent.key;
    String str1 = paramKvoEvent.getNewValue(String.class);
    // Handled like onPwdChanged: empty values are ignored and validation is suspended during the
    // refill.
    if (!TextUtils.isEmpty(str1)) {
      this.accountView.suspendValidation();
      this.accountView.getEditText().setText(str1);
      this.accountView.resumeValidation();
    } 
  }
  
  @Override
  public void onEditTextEmpty() {
    // Called when the account field becomes empty, and clears the password along with it.
    this.pwdView.getEditText().setText("");
  }
  
  final void refreshAccounts() {
    // Each call builds a fresh filtered adapter; showAccountPopup, onDataSetChange and
    // DeleteAccountCallback all call it.
    this.accountAdapter = new AccountHistoryAdapter(getActivity(), filterGuestAccounts(this.appObject.getViewModel().loginModel.accounts), this);
    this.accountPopup.setAdapter(this.accountAdapter);
    this.accountAdapter.notifyDataSetChanged();
  }
  
  protected void setupExtras() {
    setupPopup();
    this.backButton.setOnClickListener(new QuickOtherLoginListener(this));
  }
  
  protected void setupViews() {
    // Login clicks go through the one-second debounce before isInputValid and submitLogin.
    this.loginButton.setOnClickListener(new DebouncedLoginClickListener(this));
    this.accountView.setRightClickListener(this);
    // The adapter gets its own filtered copy; refreshAccounts makes a new one when the accounts
    // change.
    this.accountAdapter = new AccountHistoryAdapter(getActivity(), filterGuestAccounts(this.appObject.getViewModel().loginModel.accounts), this);
    RegisterClickListener registerClickListener = new RegisterClickListener(this);
    this.registerText.setOnClickListener(registerClickListener);
    // The first guest entry prefills the account field. The password field gets getAccountName for
    // that entry's uid, or is emptied when that is null. AccountItemClickListener fills the fields
    // the same way, so keep the two matched.
    if (!CollectionUtil.isEmpty(filterGuestAccounts(this.appObject.getViewModel().loginModel.accounts))) {
      JLoginHistoryItem jLoginHistoryItem = filterGuestAccounts(this.appObject.getViewModel().loginModel.accounts).get(0);
      if (jLoginHistoryItem != null) {
        this.accountView.suspendValidation();
        this.accountView.getEditText().setText("" + jLoginHistoryItem.account);
        this.accountView.resumeValidation();
        this.pwdView.suspendValidation();
        String str = AccountHelper.getAccountName(jLoginHistoryItem.uid);
        if (str != null) {
          this.pwdView.getEditText().setText(str);
        } else {
          this.pwdView.getEditText().setText("");
        } 
        this.pwdView.resumeValidation();
      } 
    } 
  }
  
  @Override
  public void showAccountPopup() {
    // Rebuilt before showing, so deletions and model changes appear.
    refreshAccounts();
    this.accountPopup.show();
  }
  
  /**
   * Example: smsCode "123456" is passed on, while "12345" or null passes null.
   */
  final void submitLogin() {
    // the code is only passed on when it has six characters
    doLogin(this.accountView.getAccountText(), this.pwdView.getPassword(), (this.smsCode != null && this.smsCode.length() == 6) ? this.smsCode : null);
  }
  
  private void doLogin(String paramString1, String paramString2, String paramString3) {
    // With an empty account or password nothing happens: no loading dialog is shown and the
    // service is not called.
    if (paramString1.length() > 0 && paramString2.length() > 0) {
      DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
      AccountHelper.getAccountService().updateAccountToken(paramString1, paramString2);
    } 
  }
  
  @Override
  protected boolean showBackButton() {
    return true;
  }
}
