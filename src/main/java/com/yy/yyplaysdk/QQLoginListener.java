/*
 * Process-wide listener for the Tencent auth SDK's login results. A caller sets the callback id
 * before starting. onComplete reads access_token and openid and passes them with that id to the
 * account service. Errors and cancels only toast and report. reset clears the id and drops the
 * singleton, so the next getInstance builds a fresh listener.
 */
package com.yy.yyplaysdk;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginListener implements IUiListener {

    private String mCallbackId;

    private static QQLoginListener sQQLoginListener;

    public static QQLoginListener getInstance() {
        // Created lazily under the class lock the first time it is used.
        if (sQQLoginListener == null) {
            synchronized (QQLoginListener.class) {
                if (sQQLoginListener == null) {
                    sQQLoginListener = new QQLoginListener();
                }
            }
        }
        return sQQLoginListener;
    }

    public QQLoginListener setCallbackId(String callbackId) {
        mCallbackId = callbackId;
        return this;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject obj = (JSONObject)response;
        String accessToken = null;
        String openId = null;
        // A missing key is reported, but onQQLoginResp still runs with whatever was read. For
        // example, a response with a token but no openid passes the token and a null openid.
        try {
            accessToken = obj.getString("access_token");
            openId = obj.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
            ExceptionReporter.reportUserError("QQ登录授权异常：" + (e == null ? "" : e.getMessage()));
        }
        AccountHelper.getAccountService().onQQLoginResp(mCallbackId, accessToken, openId);
    }

    @Override
    public void onError(UiError responseError) {
        ToastUtil.showToast("授权失败："+responseError.errorMessage);
        ExceptionReporter.reportUserError("QQ登录授权异常：" + (responseError == null ? "" : responseError.errorMessage));
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastRes(ResourceUtil.getStringId("yyml_login_by_weixin_cancel"));
        ExceptionReporter.reportUserError("用户取消QQ登录授权");
    }

    /**
     * A caller still holding the old instance can keep using it, but getInstance no longer returns
     * that instance.
     */
    public void reset() {
        mCallbackId = null;
        sQQLoginListener = null;
    }
}
