/*
 * Ties the login page to two sources of callbacks: UDBService, which calls the LoginCallback
 * methods while this fragment is its listener (from onCreate until onDestroyView), and a
 * LoginState KVO binding on the login model, held from onStart. A tap on the login button shows a
 * loading dialog and starts the password login. The second-factor and picture-code callbacks
 * dismiss that dialog and open an IdentifyDialog; the model's show flag turning false dismisses it
 * and finishes the activity. The page only ever finishes through that KVO path.
 */
package com.yy.yyplaysdk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.yyplaysdk.loginregister.UDBService;
import com.yy.yyplaysdk.loginregister.UdbLoginType;
import com.yy.yyplaysdk.loginregister.browser.WebWindow;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.ui.PasswordView;
import com.yy.yyplaysdk.ui.UdbDropdownAccountView;

/**
 * YY account login page: account and password go to UDBService; a picture code or a second factor
 * (SMS, hardware or mobile token) the server asks for is typed into an IdentifyDialog, which sends
 * it on. Register and forgot password open the YY account web pages in WebWindow.
 */
public class UdbLoginFragment extends BaseFragment2
        implements LoginCallback, UdbDropdownAccountView.RightClickListener, View.OnClickListener,
        PasswordView.Listener {
    private KvoBinding stateObserver;
    private UdbDropdownAccountView accountView;
    private PasswordView passwordView;
    private Button loginButton;
    private TextView registerLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on UDB login results reach this fragment, until onDestroyView sets the
        // listener back to null.
        UDBService.INSTACNE.setUdbListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return ResourceUtil.getLayoutId("yyml_fragment_udb_login_vertical");
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "YY账号登录";
    }

    @Override
    protected void initContent() {
        accountView = (UdbDropdownAccountView) rootView.findViewById(ResourceUtil.getId("yyml_udbdropdownaccountview"));
        passwordView = (PasswordView) rootView.findViewById(ResourceUtil.getId("yyml_passwordview"));
        loginButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_enter_game"));
        accountView.setRightClickListener(this);
        loginButton.setOnClickListener(this);
        registerLink = (TextView) rootView.findViewById(ResourceUtil.getId("yyml_tv_register"));
        registerLink.setOnClickListener(this);
        passwordView.setForgetButtonListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Released in onDestroyView.
        if (stateObserver != null) {
            stateObserver.unbind();
        }
        // A new binding on every start. Any earlier one is unbound just above, so running onStart
        // again after onStop leaves one binding, not two. The binding routes the model's events to
        // the KvoAnnotation method onShowStateChanged.
        stateObserver = new KvoBinding(this);
        stateObserver.bind("LoginState", appObject.getViewModel().loginModel);
    }

    @Override
    public void onDestroyView() {
        if (stateObserver != null) {
            stateObserver.unbind();
            stateObserver = null;
        }
        // After this a login that finishes later no longer calls into this fragment, so no dialog
        // is opened over views that are gone.
        UDBService.INSTACNE.setUdbListener(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the fields set in initContent. Clicks from any
        // other view are ignored.
        if (v == loginButton) {
            login();
        } else if (v == registerLink) {
            WebWindow.start(getActivity(), pageId, "https://register.example/reg/mix/mobile/index.do?appid=APP_ID&action=4");
        }
    }

    @Override
    public void onForgetPasswordBtnClicked() {
        // The forgot-password page opens in the same WebWindow as register, tagged with this
        // page's pageId.
        WebWindow.start(getActivity(), pageId, UrlConstants.URL_FORGET_PWD_APPID);
    }

    private void login() {
        // Both checks must pass. Otherwise nothing is sent and no loading dialog appears.
        if (!accountView.isAccountValid() || !passwordView.isValid()) {
            return;
        }
        // Only the account is trimmed. The password is sent exactly as typed.
        String user = accountView.getAccount().trim();
        String pwd = passwordView.getPassword();
        // Shown before the request. It stays up until onLoginResult, onCaptchaReceived or a false
        // show flag dismisses it.
        DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
        UDBService.INSTACNE.loginWithPassword(pageId, user, pwd, null, null);
    }

    /**
     * Asks for the code of the given kind; the dialog sends it (for SMS it requests the code
     * first) and logs in with it.
     */
    private IdentifyDialog showIdentifyDialog(UdbLoginType type, String account, String password) {
        IdentifyDialog dialog = new IdentifyDialog(getActivity(), pageId);
        dialog.setYYaccount(account);
        dialog.setYYpassword(password);
        dialog.setType(type);
        dialog.show();
        return dialog;
    }

    /**
     * The server wants a second factor for this account.
     */
    @Override
    public void onLoginResult(UdbLoginType type, String account, String password) {
        DialogManager2.getInstance().dismissLoading();
        // YY_ACK_TYPE_UNKNOWN only clears the loading dialog. Every other type opens the
        // IdentifyDialog for that factor with the account and password the service passed back.
        if (type != UdbLoginType.YY_ACK_TYPE_UNKNOWN) {
            showIdentifyDialog(type, account, password);
        }
    }

    @Override
    public void onCaptchaReceived(String captchaId, byte[] image) {
        DialogManager2.getInstance().dismissLoading();
        // This callback carries only the captcha id and image, so the account and password are
        // read again from the views, the account trimmed as in login.
        IdentifyDialog dialog = showIdentifyDialog(UdbLoginType.YY_ACK_TYPE_PIC,
                accountView.getAccount().trim(), passwordView.getPassword());
        // The picture id and image are set on the dialog after show(), while it is already
        // visible.
        dialog.setPicId(captchaId);
        dialog.setPicData(image);
    }

    @Override
    public void onEditTextEmpty() {
        // PasswordView.Listener callback: the password field's text is reset to the empty string.
        passwordView.getEditText().setText("");
    }

    @Override
    public void bindViews() {
    }

    /**
     * The login closes the page; only an explicit false counts.
     */
    @KvoAnnotation(key = "show", targetClass = AccountLoginModel.class, flags = 1)
    public void onShowStateChanged(Kvo.KvoEvent event) {
        Boolean show = event.getValue(Boolean.class);
        // A missing value (null) and true are both ignored, so only the model reporting false
        // closes the page.
        if (show != null && !show.booleanValue()) {
            DialogManager2.getInstance().dismissLoading();
            // The fragment may already be detached when the event arrives, and then there is no
            // activity to finish.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
