package com.yy.yyplaysdk;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yy.yyplaysdk.loginregister.UDBService;
import com.yy.yyplaysdk.loginregister.UdbLoginType;
import com.yy.yyplaysdk.serversdk.fw.kvo.KvoAnnotation;
import com.yy.yyplaysdk.ui.PasswordView;
import com.yy.yyplaysdk.ui.UdbDropdownAccountView;

/**
 * YY account login page: account and password go to UDBService; a picture code or a second factor
 * (SMS, hardware or mobile token) the server asks for is typed into the code field and sent with
 * the next tap.
 */
public class UdbLoginFragment extends BaseFragment2
        implements LoginCallback, CaptchaCallback, UdbDropdownAccountView.RightClickListener, View.OnClickListener {
    private KvoBinding stateObserver;
    private UdbDropdownAccountView accountView;
    private PasswordView passwordView;
    private VerifyCodeView codeView;
    private ImageView captchaImage;
    private Button loginButton;

    /** What the code field holds: null (none asked), PIC, SMS, HW or MOB. */
    private UdbLoginType codeType;
    private String picId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UDBService.INSTACNE.setUdbListener(this);
        UDBService.INSTACNE.setUdbRefreshListener(this);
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
        codeView = (VerifyCodeView) rootView.findViewById(ResourceUtil.getId("yyml_verifycodeview"));
        captchaImage = (ImageView) rootView.findViewById(ResourceUtil.getId("yyml_iv_udb_captcha"));
        loginButton = (Button) rootView.findViewById(ResourceUtil.getId("yyml_btn_enter_game"));
        accountView.setRightClickListener(this);
        loginButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        showCodeField(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Released in onDestroyView.
        stateObserver = new KvoBinding(this);
        stateObserver.bind("LoginState", appObject.getViewModel().loginModel);
    }

    @Override
    public void onDestroyView() {
        if (stateObserver != null) {
            stateObserver.unbind();
            stateObserver = null;
        }
        UDBService.INSTACNE.setUdbListener(null);
        UDBService.INSTACNE.setUdbRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == captchaImage) {
            UDBService.INSTACNE.refreshCaptcha(pageId);
        } else if (v == loginButton) {
            login();
        }
    }

    private void login() {
        if (!accountView.isAccountValid() || !passwordView.isValid()) {
            return;
        }
        if (codeType != null && !codeView.isValid()) {
            return;
        }
        String user = accountView.getAccount().trim();
        String pwd = passwordView.getPassword();
        String code = codeView.getCode().trim();
        DialogManager2.getInstance().showLoading(getActivity(), "正在登录，请稍候");
        if (codeType == UdbLoginType.YY_ACK_TYPE_SMS) {
            UDBService.INSTACNE.loginWithSmsCode(pageId, user, pwd, code);
        } else if (codeType == UdbLoginType.YY_ACK_TYPE_HW) {
            UDBService.INSTACNE.loginWithHwToken(pageId, user, pwd, code);
        } else if (codeType == UdbLoginType.YY_ACK_TYPE_MOB) {
            UDBService.INSTACNE.loginWithMobileToken(pageId, user, pwd, code);
        } else if (codeType == UdbLoginType.YY_ACK_TYPE_PIC) {
            UDBService.INSTACNE.loginWithPassword(pageId, user, pwd, code, picId);
        } else {
            UDBService.INSTACNE.loginWithPassword(pageId, user, pwd, null, null);
        }
    }

    private void showCodeField(UdbLoginType type) {
        codeType = type;
        codeView.getCodeInput().setText("");
        codeView.setVisibility(type == null ? View.GONE : View.VISIBLE);
        captchaImage.setVisibility(type == UdbLoginType.YY_ACK_TYPE_PIC ? View.VISIBLE : View.GONE);
    }

    /**
     * The server wants a second factor for this account; for SMS the code is sent now.
     */
    @Override
    public void onLoginResult(UdbLoginType type, String account, String password) {
        DialogManager2.getInstance().dismissLoading();
        if (type == UdbLoginType.YY_ACK_TYPE_UNKNOWN) {
            showCodeField(null);
            return;
        }
        showCodeField(type);
        if (type == UdbLoginType.YY_ACK_TYPE_SMS) {
            UDBService.INSTACNE.requestSmsCode(account, password);
        }
    }

    @Override
    public void onCaptchaReceived(String captchaId, byte[] image) {
        DialogManager2.getInstance().dismissLoading();
        showCodeField(UdbLoginType.YY_ACK_TYPE_PIC);
        onCaptchaReceived(image, captchaId);
    }

    @Override
    public void onCaptchaReceived(byte[] image, String captchaId) {
        picId = captchaId;
        if (image != null) {
            captchaImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
    }

    @Override
    public void onEditTextEmpty() {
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
        if (show != null && !show.booleanValue()) {
            DialogManager2.getInstance().dismissLoading();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
