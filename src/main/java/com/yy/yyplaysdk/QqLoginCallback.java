/*
 * Completes a QQ account-link login. Command 2 in the response shows the server tips and is
 * handled as a failure. Command 1 shows the tips and still continues, and any other command
 * continues silently. On success a login history row keyed by the numeric uid and the account is
 * filled from the response, tagged with platform 105 and state 0, saved, and passed to
 * LoginManager.onLoginSuccess. Each failure path dismisses the loading dialog, shows a toast and
 * reports a network error.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

class QqLoginCallback extends JsonCallback {
        final String account;
        final LoginManager loginManager;

        QqLoginCallback(LoginManager loginManager, Class clazz, String account) {
            super(clazz);
            this.loginManager = loginManager;
            this.account = account;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast("登录失败，请稍后重试...");
            ExceptionReporter.reportNetworkError("QQ账号互联失败:" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            ThirdLoginInfoModel model = (ThirdLoginInfoModel) o;
            // A null model or missing data falls back to onFailure, which dismisses the loading
            // dialog and shows the generic retry toast.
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
                    //登录成功
                    JLoginHistoryItem loginHistoryItem = JLoginHistoryItem.info(Long.parseLong(info.getUid()), account);
                    // The uid must be a decimal long, or Long.parseLong throws
                    // NumberFormatException before anything is saved. Platform and state are
                    // assigned after convert, so these values take precedence over anything
                    // convert sets.
                    loginHistoryItem.convert(info);
                    loginHistoryItem.loginPlatform = 105;
                    loginHistoryItem.state = 0;
                    JLoginHistoryItem.save(loginHistoryItem);
                    Analytics.onEvent("unionLogin");
                    // The final flag is true only when getIsUserActivatedCode() returns 2. For
                    // example, 0 or 1 gives false.
                    loginManager.onLoginSuccess(account, loginHistoryItem, LoginType.LoginType_QQ.toLocalLoginType(), SourceState.AccountLoginPage,  2 ==info.getIsUserActivatedCode());
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            DialogManager2.getInstance().dismissLoading();
            ToastUtil.showToast(msg);
            ExceptionReporter.reportNetworkError("QQ账号互联失败:" + code + " " + msg);
        }
    }
