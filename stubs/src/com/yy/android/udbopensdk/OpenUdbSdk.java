// Stand-in for the YY account (UDB) open SDK's entry point, com.yy.android.udbopensdk.OpenUdbSdk.
package com.yy.android.udbopensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.android.udbopensdk.callback.IUdbResult;
import com.yy.android.udbopensdk.callback.OnResultListener;
import com.yy.android.udbopensdk.db.AccountFactory;
import com.yy.android.udbopensdk.entity.JumpCode;
import com.yy.android.udbopensdk.entity.LoginAck2;

import java.security.MessageDigest;

/**
 * Sends each request to UdbAccountServer and answers the listener on the main thread. A
 * successful login is saved with AccountFactory. The extra argument of the login calls is
 * ignored (callers pass null).
 */
public enum OpenUdbSdk {
    INSTANCE;

    private static final int LOGIN_TYPE_PASSWORD = 1;
    private static final int LOGIN_TYPE_TOKEN = 2;
    private static final int LOGIN_TYPE_ACCOUNT_INFO = 3;

    private Context context;
    private Handler handler;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        AccountFactory.INSTANCE.initDb(this.context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * picId and picCode are only read when the account is asked for a captcha; the code is
     * checked against the picture shown last.
     */
    public void LoginWithPassword(String user, String pwd, String picId, String picCode, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answerLogin(UdbAccountServer.loginWithPassword(user, pwd, picCode), pwd, LOGIN_TYPE_PASSWORD, listener);
        }
    }

    public void LoginWithSMSCode(String smsCode, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answerLogin(UdbAccountServer.loginWithSecondFactor(8, smsCode), null, LOGIN_TYPE_TOKEN, listener);
        }
    }

    public void LoginWithHWToken(String token, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answerLogin(UdbAccountServer.loginWithSecondFactor(4, token), null, LOGIN_TYPE_TOKEN, listener);
        }
    }

    public void LoginWithMobileToken(String token, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answerLogin(UdbAccountServer.loginWithSecondFactor(2, token), null, LOGIN_TYPE_TOKEN, listener);
        }
    }

    /**
     * Login with the credential the web registration hands back for a new account.
     */
    public void LoginWithAccountInfo(String user, String accountInfo, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answerLogin(UdbAccountServer.loginWithAccountInfo(user, accountInfo), null, LOGIN_TYPE_ACCOUNT_INFO, listener);
        }
    }

    public void GetSMSCodeByPwd(String user, String pwd, Object extra, OnResultListener listener) {
        if (ready(listener)) {
            answer(listener, UdbAccountServer.sendSmsCode(user, pwd));
        }
    }

    public void refreshIdentifyCode(OnResultListener listener) {
        if (ready(listener)) {
            answer(listener, UdbAccountServer.newCaptcha());
        }
    }

    public void ExchangeTicket(long yyuid, String appId, final OnResultListener listener) {
        if (!ready(listener)) {
            return;
        }
        byte[] otp = UdbAccountServer.exchangeTicket(yyuid, appId);
        if (otp != null) {
            answer(listener, new JumpCode(otp));
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail("-102 未登录");
                }
            });
        }
    }

    private boolean ready(OnResultListener listener) {
        if (context == null) {
            listener.onFail("-100 未初始化");
            return false;
        }
        if (UdbConfig.INSTANCE.getAppId() == null || UdbConfig.INSTANCE.getAppId().length() == 0) {
            listener.onFail("-101 未设置appid");
            return false;
        }
        return true;
    }

    private void answerLogin(LoginAck2 ack, String pwd, int loginType, OnResultListener listener) {
        if (ack.resCode == 0) {
            UdbAccountServer.Account account = UdbAccountServer.find(ack.loginData.passport);
            AccountFactory.INSTANCE.insertAccount(account.name, pwd == null ? "" : md5(pwd), loginType,
                    String.valueOf(System.currentTimeMillis()), "", loginType, account.accountInfo,
                    account.yyuid, account.yyid, account.udbuid, UdbAccountServer.sessionToken(account.yyuid), account.mobile);
        }
        answer(listener, ack);
    }

    private void answer(final OnResultListener listener, final IUdbResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
