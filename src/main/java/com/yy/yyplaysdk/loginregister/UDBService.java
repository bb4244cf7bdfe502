/*
 * Drives UDB account login through the OpenUdbSdk singleton and turns its error results into
 * callbacks and toasts. Each public request method forwards its inputs to one OpenUdbSdk call,
 * together with a listener object built around this service. The static helpers at the bottom let
 * other classes reach the private ticket exchange, error handling and refresh callback through an
 * explicit instance. Errors flow from resolveLoginError, which dismisses the loading dialog and
 * picks a message, into onYYLoginError, which notifies the registered LoginCallback and shows a
 * toast. The two callback fields are shared state and may be null.
 */
package com.yy.yyplaysdk.loginregister;

import android.text.TextUtils;

import com.yy.android.udbopensdk.OpenUdbSdk;
import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.AppContext;
import com.yy.yyplaysdk.CaptchaCallback;
import com.yy.yyplaysdk.CollectionUtil;
import com.yy.yyplaysdk.DialogManager2;
import com.yy.yyplaysdk.LoginCallback;
import com.yy.yyplaysdk.MetaDataReader;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.ToastUtil;
import com.yy.yyplaysdk.UdbAckLoginListener;
import com.yy.yyplaysdk.UdbFailFilterLoginListener;
import com.yy.yyplaysdk.UdbJumpCodeListener;
import com.yy.yyplaysdk.UdbJumpLoginListener;
import com.yy.yyplaysdk.UdbPicCodeListener;
import com.yy.yyplaysdk.UdbResultLoginListener;
import com.yy.yyplaysdk.UdbSimpleLoginListener;
import com.yy.yyplaysdk.UdbSmsCodeListener;

public enum  UDBService {
    INSTACNE;

    /**
     * Receives captcha images and second-step verification kinds from onYYLoginError; every use
     * checks it for null, so an unset listener only suppresses those callbacks.
     */
    private LoginCallback udbListener;
    /**
     * Read only through getUdbRefreshListener.
     */
    private CaptchaCallback udbRefreshListener;

    public void setUdbListener(LoginCallback udbListener) {
        this.udbListener = udbListener;
    }

    public void setUdbRefreshListener(CaptchaCallback udbRefreshListener) {
        this.udbRefreshListener = udbRefreshListener;
    }

    /**
     * Exchanges a ticket for data.yyuid under a fixed UDB app id string, passing the app id, ack,
     * user and password on to the UdbJumpCodeListener.
     */
    private void exchangeTicket(LoginAck2 data, final String appId, final String user, final String packagePassword) {
        OpenUdbSdk.INSTANCE.ExchangeTicket(data.yyuid, "UDB_APP_ID_PLACEHOLDER", new UdbJumpCodeListener(this, appId, data, user, packagePassword));
    }

    /**
     * Routes by resCode: 1 delivers the captcha picture, 2 maps the first dynamic token request's
     * type to a UdbLoginType, and other codes only produce a toast. A toast is shown in every
     * case, using cpOriginData when present and otherwise the generic unknown-error string.
     */
    public void onYYLoginError(final String user, String pwd, LoginAck2 data, String cpOriginData) {

        if (data != null) {
            data.getResCodeInfo();
            switch (data.resCode) {
                //验证码
                case 1:
                    if (this.udbListener!=null) {
                        this.udbListener.onCaptchaReceived(data.picId, data.picData);
                    }
                    break;
                case 2:
                    if (!CollectionUtil.isEmpty(data.dynamicTokenReqs)) {
                        // Only the first requested token type is considered; for example, a list
                        // whose first tokenType is 8 yields YY_ACK_TYPE_SMS even if later entries
                        // differ.
                        switch (data.dynamicTokenReqs.get(0).tokenType) {
                            case 2:
                                if (this.udbListener!=null) {
                                    this.udbListener.onLoginResult(UdbLoginType.YY_ACK_TYPE_MOB, user, pwd);
                                }
                                break;
                            case 4:
                                if (this.udbListener!=null) {
                                    this.udbListener.onLoginResult(UdbLoginType.YY_ACK_TYPE_HW, user, pwd);
                                }
                                break;
                            case 8:
                                if (this.udbListener!=null) {
                                    this.udbListener.onLoginResult(UdbLoginType.YY_ACK_TYPE_SMS, user, pwd);
                                }
                                break;
                            default:
                                if (this.udbListener!=null) {
                                    this.udbListener.onLoginResult(UdbLoginType.YY_ACK_TYPE_UNKNOWN, user, pwd);
                                }
                                break;
                        }
                    } else {
                        if (this.udbListener!=null) {
                            this.udbListener.onLoginResult(UdbLoginType.YY_ACK_TYPE_UNKNOWN, user, pwd);
                        }
                        // Clearing the text makes the toast below fall back to the generic
                        // unknown-error string.
                        cpOriginData = null;
                    }
                    break;
                default:
                    break;
            }
        }
        if (cpOriginData != null) {
            ToastUtil.showToast(cpOriginData);
        } else {
            ToastUtil.showToast(MetaDataReader.getString(ResourceUtil.getStringId("yyml_yy_login_unknown_error")));
        }
    }


    /**
     * Maps known resCodes to localized strings; for example, resCode 3 becomes the wrong-password
     * text. Unknown codes use the server description, or the reason when the description is empty,
     * and a null ack keeps sdkErrorText. The chosen text then goes to onYYLoginError as the toast
     * message.
     */
    private void resolveLoginError(String appId, String user, String pwd, LoginAck2 data, String sdkErrorText) {
        DialogManager2.getInstance().dismissLoading();
        String showText = sdkErrorText; // 显示文本

        if(null != data) {
            switch (data.resCode) {
                case 1:  //验证码
                case 2:
                    // Codes 1 and 2 share the need-verify text, although onYYLoginError still
                    // replaces it for code 2 when there are no token requests.
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_need_verify"));
                    break;
                case 3:  //密码错误
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_pwd_error"));
                    break;
                case 5:
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_locked"));
                    break;
                case 6:  //账号冻结
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_frozen"));;
                    break;
                case 7:  //账号拒绝
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_reject"));
                    break;
                case 13:  //登录受限
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_yid_login_limit"));
                    break;
                case 18:  //yyuid被封禁
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_yid_banned"));
                    break;
                case 97: //用户不存在
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_user_not_exist"));;
                    break;
                case 99:   //请重试
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_retry"));
                    break;
                case 100: // 参数错误
                    showText = AppContext.context.getString(ResourceUtil.getStringId("yyml_yy_login_yid_invalidparam"));;
                    break;
                default:
                    showText = !TextUtils.isEmpty(data.description) ? data.description : data.reason;
                    break;
            }
        }

        onYYLoginError(user, pwd, data, showText);
    }




    public void requestSmsCode(final String user, final String pwd) {
        // Requests an SMS code for the user and password; the result goes to UdbSmsCodeListener.
        OpenUdbSdk.INSTANCE.GetSMSCodeByPwd(user, pwd, null, new UdbSmsCodeListener(this));
    }

    public void loginWithPassword(final String appId, final String user, String pwd, String captcha, String picId) {
        // captcha and picId are passed straight to the SDK, while the listener is given the app
        // id, user and password.
        OpenUdbSdk.INSTANCE.LoginWithPassword(user, pwd, captcha, picId, null, new UdbJumpLoginListener(this,  appId, user, pwd));
    }

    public void loginWithSmsCode(final String appId, final String user, String pwd, String smsCode) {
        // Only smsCode reaches the SDK; appId, user and pwd are held by the listener.
        OpenUdbSdk.INSTANCE.LoginWithSMSCode(smsCode, null, new UdbFailFilterLoginListener(this, appId, user, pwd));
    }

    public void loginWithAccountInfo(final String appId, final String user, String yyuid, String lastTime) {
        // Sends the stored yyuid and lastTime instead of a password; the listener keeps only the
        // app id and user.
        OpenUdbSdk.INSTANCE.LoginWithAccountInfo(yyuid, lastTime, null, new UdbSimpleLoginListener(this, appId, user));
    }

    public void loginWithHwToken(final String appId, final String user, String pwd, String hwToken) {
        OpenUdbSdk.INSTANCE.LoginWithHWToken(hwToken, null, new UdbAckLoginListener(this, appId, user, pwd));
    }

    public void loginWithMobileToken(final String appId, final String user, String pwd, String mobToken) {
        OpenUdbSdk.INSTANCE.LoginWithMobileToken(mobToken, null, new UdbResultLoginListener(this, appId, user, pwd));
    }

    public void refreshCaptcha(String appId) {
        // appId is not passed on; the new captcha arrives through UdbPicCodeListener.
        OpenUdbSdk.INSTANCE.refreshIdentifyCode(new UdbPicCodeListener(this));
    }

    public static CaptchaCallback getUdbRefreshListener(UDBService udbService) {
        return udbService.udbRefreshListener;
    }

    /**
     * Lets code outside the enum trigger the private exchangeTicket on a given instance.
     */
    public static void exchangeTicketFor(UDBService udbService, LoginAck2 ack2, String appId, String user, String packagePassword) {
        udbService.exchangeTicket(ack2,appId,user,packagePassword);
    }

    public static void resolveLoginErrorFor(UDBService udbService, String sdkErrorText, String appId, String user, LoginAck2 data , String showText) {
        udbService.resolveLoginError(sdkErrorText, appId, user, data, showText);
    }

}
