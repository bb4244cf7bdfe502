/*
 * Completes a WeChat account-link login. Command 2 shows the server tips and is handled as a
 * failure. Command 1 shows the tips and still continues, and other commands continue silently. On
 * success a history row keyed by the numeric uid and the account is filled from the response,
 * tagged with platform 103 and state 0, saved, and passed to LoginManager.onLoginSuccess. Each
 * failure path shows a toast, dismisses the loading dialog and reports a network error.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

    class WeixinLoginCallback extends JsonCallback {
        final String account;
        final LoginManager loginManager;

        WeixinLoginCallback(LoginManager loginManager, Class clazz, String account) {
            super(clazz);
            this.loginManager = loginManager;
            this.account = account;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            ToastUtil.showToast("登录失败，请稍后重试...");
            DialogManager2.getInstance().dismissLoading();
            ExceptionReporter.reportNetworkError("微信账号互联失败:" +  (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            ThirdLoginInfoModel model = (ThirdLoginInfoModel) o;
            // A null model or missing data falls back to onFailure, which shows the generic retry
            // toast.
            if (model == null || model.getData() == null) {
                onFailure(null, null);
            } else {
                ThirdLoginInfo info = model.getData();
                if (info.getCommand() == 2) {
                    ToastUtil.showToast(info.getLoginTips());
                    //显示消息
                    onFailure(null, null);
                } else {
                    if (info.getCommand() == 1) {
                        //显示消息
                        ToastUtil.showToast(info.getLoginTips());
                    }
                    JLoginHistoryItem newItem = JLoginHistoryItem.info(Long.parseLong(info.getUid()), account);
                    // The uid must be a decimal long, or parsing throws before saving. Platform
                    // and state are set after convert, so these values override anything it sets.
                    newItem.convert(info);
                    newItem.loginPlatform = 103;
                    newItem.state = 0;
                    JLoginHistoryItem.save(newItem);
                    Analytics.onEvent("unionlogin");
                    // The final flag is true only for activation code 2.
                    loginManager.onLoginSuccess(account, newItem, LoginType.LoginType_WeiXin.toLocalLoginType(), SourceState.AccountLoginPage,  2 ==info.getIsUserActivatedCode());
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            // The server's message is shown to the user as it is, while the report adds the code,
            // for example "-1 message".
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast(msg);
            ExceptionReporter.reportNetworkError("微信账号互联失败:" + code + " " + msg);
        }
    }
