/*
 * Phone and SMS code login screen. The phone numbers used last are kept as a JSON list in
 * KeyProvider. They are loaded and sorted newest first when the views are set up, shown in a
 * dropdown popup, and the newest one prefills the phone field. Submitting records the number in
 * that history, shows a loading dialog and hands the phone and code to the account service.
 * initHeader shows an image code dialog, and onPicClick reloads its picture.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.yy.yyplaysdk.model.entity.PhoneLoginHistory;
import com.yy.yyplaysdk.ui.PhoneInputDropdownView;
import com.yy.yyplaysdk.ui.SmsCodeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneLoginFragment extends BaseFragment2 implements PicCodeDialog.PicCodeListener, PopPicListener {
  /**
   * loadHistory and persistHistory use this key as a literal, so a new key must be changed in all
   * three places.
   */
  private static final String PHONE_HISTORY_KEY = "LoginPhoneList";
  
  private Button loginButton;
  
  private PhoneHistoryAdapter historyAdapter;
  
  ListPopupWindow historyPopup;
  
  /**
   * The same list object backs historyAdapter, so saveHistory edits it in place and then notifies
   * the adapter; assigning a new list would leave the adapter on the old one.
   */
  private List<PhoneLoginHistory> phoneHistory = new ArrayList<>();
  
  PhoneInputDropdownView phoneInput;
  
  SmsCodeView smsCodeView;
  
  /**
   * A null list is stored as an empty JSON array, so loadHistory later parses it to an empty list.
   */
  private void persistHistory(List<PhoneLoginHistory> paramList) {
    List<?> list = paramList;
    if (paramList == null)
      list = new ArrayList(); 
    KeyProvider.put("LoginPhoneList", (new Gson()).toJson(list));
  }
  
  /**
   * Example: with history [B, A], saving A gives [A(new), B, A(old)]; the inner loop removes the
   * old A, stepping k and n back after each removal so no element is skipped, which leaves [A, B].
   */
  private void saveHistory(String paramString) {
    PhoneLoginHistory phoneLoginHistory = new PhoneLoginHistory();
    phoneLoginHistory.phone = paramString;
    phoneLoginHistory.timestamp = System.currentTimeMillis();
    this.phoneHistory.add(0, phoneLoginHistory);
    // drop later duplicates of each phone, the newest entry stays first
    int n = this.phoneHistory.size();
    int m;
    for (m = 0; m < n - 1; m++) {
      paramString = ((PhoneLoginHistory)this.phoneHistory.get(m)).phone;
      for (int k = m + 1; k < n; k++) {
        if (paramString.equals(((PhoneLoginHistory)this.phoneHistory.get(k)).phone)) {
          this.phoneHistory.remove(k);
          k--;
          n--;
        } 
      } 
    } 
    // keep at most five entries
    while (this.phoneHistory.size() > 5)
      this.phoneHistory.remove(this.phoneHistory.size() - 1); 
    // Storage is written before the adapter is notified, so the popup and the saved copy match.
    persistHistory(this.phoneHistory);
    this.historyAdapter.notifyDataSetChanged();
  }
  
  /**
   * Returns an empty list when nothing is stored, and null when the JSON fails to parse or parses
   * to null; otherwise the entries come back sorted newest first. Collections.sort is stable, so
   * equal timestamps keep their stored order.
   */
  private List<PhoneLoginHistory> loadHistory() {
    String str = KeyProvider.get("LoginPhoneList", "");
    List<PhoneLoginHistory> list;
    if (TextUtils.isEmpty(str)) {
      list = new ArrayList<>();
    } else {
      Gson gson = new Gson();
      Type type = (new PhoneHistoryTypeToken(this)).getType();
      list = null;
      try {
        list = (List<PhoneLoginHistory>)gson.fromJson(str, type);
        if (list == null)
          return list; 
      } catch (Exception exception) {
        return list;
      } 
      Collections.sort(list, new PhoneHistoryComparator(this));
    } 
    return list;
  }
  
  /**
   * Must run after historyAdapter and phoneInput are set; the modal popup is anchored to the phone
   * field.
   */
  private void setupPopup() {
    this.historyPopup = new ListPopupWindow(getActivity(), null, ResourceUtil.getStyleId("yyml_list_popup_window_style"));
    this.historyPopup.setAdapter(this.historyAdapter);
    this.historyPopup.setAnchorView(this.phoneInput);
    this.historyPopup.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId("yyml_account_list_border")));
    this.historyPopup.setModal(true);
    this.historyPopup.setOnItemClickListener(new PhoneHistoryItemClickListener(this));
  }
  
  /**
   * The dialog is keyed and loaded by the current phone number and is built non-cancelable.
   */
  private void showImageCodeDialog() {
    ((PicCodeDialog)(new PicCodeDialog(getActivity(), this)).setPicId(this.phoneInput.getPhone()).setCancelable(false)).loadPicUrl(LoginApi.getInstance().getPicCode(this.phoneInput.getPhone())).show();
  }
  
  /**
   * Must run before setupViews, which uses all three views.
   */
  protected void bindViews() {
    this.phoneInput = (PhoneInputDropdownView)this.rootView.findViewById(ResourceUtil.getId("yyml_phonebuttonView"));
    this.loginButton = (Button)this.rootView.findViewById(ResourceUtil.getId("yyml_btn_phone_login"));
    this.smsCodeView = (SmsCodeView)this.rootView.findViewById(ResourceUtil.getId("yyml_vericodeview"));
  }
  
  @Override
  protected String getBackText() {
    return "其他登录方式";
  }
  
  @Override
  protected int getLayoutResId() {
    return ResourceUtil.getLayoutId("yyml_fragment_phone_login_vertical");
  }
  
  @Override
  protected String getTitle() {
    return "手机登录";
  }
  
  @Override
  protected void initContent() {
    super.initContent();
    bindViews();
    setupViews();
  }
  
  /**
   * Only notifies the adapter; it does not reload the history from storage.
   */
  final void refreshHistory() {
    this.historyAdapter.notifyDataSetChanged();
  }
  
  /**
   * Order matters: the history loads before the adapter wraps it, and setupPopup runs after the
   * adapter exists.
   */
  private void setupViews() {
    this.phoneHistory = loadHistory();
    this.historyAdapter = new PhoneHistoryAdapter(getActivity(), this.phoneHistory);
    this.backButton.setOnClickListener(new PhoneOtherLoginListener(this));
    this.loginButton.setOnClickListener(new PhoneLoginClickListener(this));
    this.smsCodeView.setCountButtonClickListener(new SmsSendListener(this));
    this.phoneInput.setRightClickListener(new PhoneInputListener(this));
    setupPopup();
    // The checks cover loadHistory returning null, an empty list, and a null or empty first entry;
    // otherwise the newest number prefills the phone field.
    if (this.phoneHistory != null && !this.phoneHistory.isEmpty() && this.phoneHistory.get(0) != null && !TextUtils.isEmpty(((PhoneLoginHistory)this.phoneHistory.get(0)).phone))
      this.phoneInput.getEditText().setText(((PhoneLoginHistory)this.phoneHistory.get(0)).phone); 
  }
  
  @Override
  protected boolean showBackButton() {
    return true;
  }
  
  @Override
  public void initHeader() {
    // Clears any typed code before asking for a new image code.
    this.smsCodeView.getEditText().setText("");
    showImageCodeDialog();
  }
  
  final boolean isInputValid() {
    return (this.phoneInput.isPhoneValid() && this.smsCodeView.isCodeValid());
  }
  
  @Override
  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // Registers this fragment as the account service's image-code listener, then logs a page view.
    AccountHelper.getAccountService().setAccountLoginPopPicListener(this);
    LoginEventTracker.phoneLoginPageView();
  }
  
  @Override
  public void onPicClick(ImageView paramImageView) {
    // Loads the image for the current phone into the given view, using the same URL the dialog
    // uses.
    Picasso.with(paramImageView.getContext()).load(LoginApi.getInstance().getPicCode(this.phoneInput.getPhone())).into(paramImageView);
  }
  
  /**
   * The code entered in the dialog is not kept here.
   */
  @Override
  public void onSubmit(String paramString) {}
  
  /**
   * The number is saved to history before the login call, so it is recorded whatever the outcome.
   */
  final void submitLogin() {
    String str = this.phoneInput.getPhone();
    saveHistory(str);
    DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
    AccountHelper.getAccountService().saveAccountToken(str, this.smsCodeView.getCode());
  }
}
