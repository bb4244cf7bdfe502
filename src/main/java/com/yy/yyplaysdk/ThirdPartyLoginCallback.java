/*
 * Handles the result of a unified-credential login for a given login type. Command 2 shows the
 * server tips and is handled as a failure. Any other command saves a new history row keyed by the
 * response guid and the account, then calls LoginManager.onLoginSuccess. Failures report a login
 * error and a network error. A server error code other than 200 also clears the old row's cookie
 * and sid, sets state 1 and posts ClearPwdText.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

class ThirdPartyLoginCallback extends JsonCallback {
        final LoginManager loginManager;
        final JLoginHistoryItem loginHistory;
        final String account;
        final JLoginHistoryItem ownedHistory;
        final SourceState sourceState;
        final LoginType loginType;

        ThirdPartyLoginCallback(LoginManager loginManager, Class clazz, JLoginHistoryItem loginHistory, String account, JLoginHistoryItem ownedHistory, SourceState sourceState, LoginType loginType) {
            super(clazz);
            this.loginManager = loginManager;
            this.loginHistory = loginHistory;
            this.account = account;
            this.ownedHistory = ownedHistory;
            this.sourceState = sourceState;
            this.loginType = loginType;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", "登录失败", this.sourceState);
            ExceptionReporter.reportNetworkError("统一凭证登录失败：" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            // A null model or missing data goes to onFailure, which reports with the generic
            // failure text.
            ThirdLoginInfoModel model = (ThirdLoginInfoModel) o;
            if (model == null || model.getData() == null) {
                onFailure(null, null);
            } else {
                ThirdLoginInfo info = model.getData();
                if (info.getCommand() == 2) {
                    ToastUtil.showToast(info.getLoginTips());
                    onFailure(null, null);
                } else {
                    // The server sid, the credit as cookie and state 0 are set before cloneRest
                    // runs with the previous history row.
                    JLoginHistoryItem newItem = JLoginHistoryItem.info(info.getGuid(), account);
                    newItem.sid = info.getSid();
                    newItem.cookie = info.getCredit();
                    newItem.state = 0;
                    newItem.cloneRest(loginHistory);
                    JLoginHistoryItem.save(newItem);
                    Analytics.onEvent("unionlogin");
                    // The caller-supplied login type is converted with toLocalLoginType. The
                    // activation flag is true only when the code equals 2.
                    loginManager.onLoginSuccess(account, newItem, loginType.toLocalLoginType(), sourceState, 2 == info.getIsUserActivatedCode());
                }
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", msg, sourceState);
            // Unlike the self-login callback, this path leaves the owned row's cookie untouched
            // and only resets the history row.
            if (code != 200) {
                loginHistory.setValue("cookie", "");
                loginHistory.setValue("sid", "");
                loginHistory.setValue("state", 1);
                JLoginHistoryItem.save(loginHistory);
                EventBus.EventMessage event = null;
                event = event.create(null, "ClearPwdText", extra);
                EventBus.post(event);
            }
        }
    }
