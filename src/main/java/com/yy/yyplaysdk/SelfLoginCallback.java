/*
 * Handles the result of logging in again with a stored self-account credential. On success every
 * owned row for the user's uid is refreshed with the new account, credential and mobile, an
 * analytics event is sent, and the listener gets the user and then onFinish(1). On failure the
 * listener gets onFinish(2) and the login error is reported. For some server codes the stored
 * cookie and sid are also cleared, the row is marked with state 1, and a ClearPwdText event is
 * posted.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class SelfLoginCallback extends DefaultCallback<User> {
        final LoginManager.LoginListener loginCallback;
        final LoginManager loginManager;
        final JLoginHistoryItem loginHistory;
        final String account;
        final JLoginHistoryItem ownedHistory;
        final SourceState sourceState;

        SelfLoginCallback(LoginManager loginManager, LoginManager.LoginListener loginCallback, JLoginHistoryItem loginHistory, String account, JLoginHistoryItem ownedHistory, SourceState sourceState) {
            this.loginManager = loginManager;
            this.loginCallback = loginCallback;
            this.loginHistory = loginHistory;
            this.account = account;
            this.ownedHistory = ownedHistory;
            this.sourceState = sourceState;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // The listener is told about the failure before the report. ownedHistory must not be
            // null, because its account is read here.
            loginCallback.onFinish(2, null, 0);
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", "登录失败", this.sourceState);
            ExceptionReporter.reportNetworkError("自有账号凭证登录失败：" + (null == e?"":e.getMessage()));
        }

        @Override
        public void onResponse(Object o) {
            if (o == null) {
                onFailure(null, null);
            } else {
                DefaultModel<User> info = (DefaultModel<User>) o;
                User user = info.getData();
                // The lookup matches on uid, so several rows can be updated. If none match, the
                // loop does nothing and the login still succeeds.
                List<JOwnedItem> items = JOwnedItem.queryRows(new String[]{"uid"}, new String[]{String.valueOf(user.getUid())});
                for (JOwnedItem item : items) {
                    item.account = user.getAccount();
                    item.cookie = user.getCookie();
                    // TextUtils.isEmpty is true for null or "", so the stored credential is the
                    // cookie when one is present and the token otherwise.
                    if (TextUtils.isEmpty(user.getCookie())) {
                        item.cookie = user.getToken();
                    }
                    item.mobile = user.getMobile();
                    // A null or empty mobile is stored as "" rather than null.
                    if (TextUtils.isEmpty(user.getMobile())) {
                        item.mobile = "";
                    }
                    JOwnedItem.save(item);
                }
                Analytics.onEvent("selflogin");
                // The user is delivered before onFinish(1), so the listener already has it when it
                // sees success.
                loginCallback.onUser(user);
                loginCallback.onFinish(1, null, 0);
            }
        }

        @Override
        public void onReceivedError(int code, String msg, String extra) {
            loginCallback.onFinish(2, null, 0);
            loginManager.reportLoginError(loginHistory, account, ownedHistory.account, "", msg, sourceState);
            // Only codes -617, -616 and -604 wipe the saved credentials. Any other error code
            // leaves the stored cookie and sid in place so they can be reused.
            if (code == -617 || code == -616 || code == -604) {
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
        }
    }
