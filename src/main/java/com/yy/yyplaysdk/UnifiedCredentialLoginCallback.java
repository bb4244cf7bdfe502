/*
 * Handles a unified-credential login whose outcome goes to a LoginListener instead of
 * LoginManager.onLoginSuccess. When the response is valid and the listener is not cancelled, a new
 * history row keyed by the numeric uid and the account is saved. The listener then gets
 * onFinish(1) with that row and the raw activation code. Command 2 and every failure end in
 * onFinish(2). A server error other than 200 also clears the history row's and owned row's cookie,
 * resets sid and state, and posts ClearPwdText.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;

import okhttp3.Request;

class UnifiedCredentialLoginCallback extends JsonCallback {
        final LoginManager.LoginListener loginCallback;
        final LoginManager loginManager;
        final JLoginHistoryItem loginHistory;
        final String account;
        final JLoginHistoryItem ownedHistory;
        final SourceState sourceState;

        UnifiedCredentialLoginCallback(LoginManager loginManager, Class clazz, LoginManager.LoginListener loginCallback, JLoginHistoryItem loginHistory, String account, JLoginHistoryItem ownedHistory, SourceState sourceState) {
            super(clazz);
            this.loginManager = loginManager;
            this.loginCallback = loginCallback;
            this.loginHistory = loginHistory;
            this.account = account;
            this.ownedHistory = ownedHistory;
            this.sourceState = sourceState;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // The listener is told first, then the login error and the network error are reported.
            loginCallback.onFinish(2, null, 0);
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", "登录失败", this.sourceState);
            ExceptionReporter.reportNetworkError("统一凭证登录失败：" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            ThirdLoginInfoModel model = (ThirdLoginInfoModel) o;
            if (model == null || model.getData() == null) {
                onFailure(null, null);
            } else {
                // The row is only written when isCancelled() returns false. For any other value the
                // listener simply gets onFinish(2).
                if (!this.loginCallback.isCancelled()) {
                    ThirdLoginInfo info = model.getData();
                    // Command 2 shows the server tips. onFailure then reports the login and
                    // network errors, with an empty message because no exception is passed.
                    if (info.getCommand() == 2) {
                        ToastUtil.showToast(info.getLoginTips());
                        onFailure(null, null);
                        loginCallback.onFinish(2, null, 0);
                    } else {
                        // The uid must parse as a decimal long, or Long.parseLong throws
                        // NumberFormatException before the row is saved.
                        JLoginHistoryItem newItem = JLoginHistoryItem.info(Long.parseLong(info.getUid()), this.account);
                        newItem.sid = info.getSid();
                        newItem.cookie = info.getCredit();
                        newItem.state = 0;
                        newItem.cloneRest(loginHistory);
                        JLoginHistoryItem.save(newItem);
                        Analytics.onEvent("unionlogin");
                        // The activation code is passed through unchanged, for example 2, instead
                        // of being turned into a boolean as the other union callbacks do.
                        this.loginCallback.onFinish(1, newItem, info.getIsUserActivatedCode());
                    }
                } else {
                    loginCallback.onFinish(2, null, 0);
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            loginCallback.onFinish(2, null, 0);
            // Here the owned row is fetched by the history row's uid and its cookie cleared too,
            // so neither table keeps the rejected credential.
            if (code != 200) {
                loginHistory.setValue("cookie", "");
                loginHistory.setValue("sid", "");
                loginHistory.setValue("state", 1);
                JLoginHistoryItem.save(loginHistory);
                JOwnedItem owned = JOwnedItem.info(loginHistory.uid);
                owned.setValue("cookie", "");
                JOwnedItem.save(owned);
                EventBus.EventMessage event = null;
                event = event.create(null, "ClearPwdText", extra);
                EventBus.post(event);
            }
            // The login error is reported only after the credentials are cleared and the event is
            // posted.
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", msg, sourceState);
        }
    }
