/*
 * Handles the credential login that UnionLoginHelper.requestCredit sends with a stored cookie.
 * Success updates the given history item and notifies the app. A timeout, missing data or command
 * 2 all go through onFailure, which sends an auto-logging-in app back to its login view. A server
 * error also posts UdbLoginFail and wipes the stored credential.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.model.UnionUserInfo;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

class ThirdLoginCreditCallback extends JsonCallback {

    final UnionLoginHelper mLoginHelper;

    final String mAccount;

    final JLoginHistoryItem mLoginHistoryItem;

    ThirdLoginCreditCallback(UnionLoginHelper helper, Class modelClass, String account, JLoginHistoryItem item) {
        super(modelClass);
        mLoginHelper = helper;
        mAccount = account;
        mLoginHistoryItem = item;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast("请求超时");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(mAccount);
        if (app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
        ExceptionReporter.reportNetworkError("统一凭证登录失败：" + (e == null ? "" : e.getMessage()));
    }

    @Override
    public void onResponse(Object arg) {
        ThirdLoginInfoModel infoModel = (ThirdLoginInfoModel)arg;
        if (infoModel != null
                && infoModel.getData() != null) {
            // 免登录非阻塞逻辑
            ThirdLoginInfo thirdLoginInfo = infoModel.getData();
            if (thirdLoginInfo.getCommand() == 2) {
                ToastUtil.showToast(thirdLoginInfo.getLoginTips());
                // Reusing onFailure(null, null) shows the timeout toast right after the tips and
                // reports an empty message, because e is null.
                onFailure(null, null);
            } else {
                DialogManager2.getInstance().dismissLoading();
                UnionUserInfo userInfo = mLoginHelper.toUnionUserInfo(thirdLoginInfo);
                // Field changes on mLoginHistoryItem itself are not saved here. Persisted rows
                // come from updateHistoryRows and, when the item's game differs from mAccount,
                // from a newly saved item.
                mLoginHelper.updateLoginHistory(mAccount, mLoginHistoryItem, userInfo);
                mLoginHelper.notifyLoginSuccess(mAccount, mLoginHistoryItem, thirdLoginInfo.getIsUserActivatedCode());
                Analytics.onEvent("unionlogin");
            }
        } else {
            // A null model or missing data takes the same path as a timeout.
            onFailure(null, null);
        }
    }

    @Override
    public void onReceivedError(int errCode, String msg, String raw) {
        ToastUtil.showToast(msg);
        DialogManager2.getInstance().dismissLoading();
        EventBus.post(EventBus.EventMessage.create(null, "UdbLoginFail", raw));
        AppObject app = AppObject.findApp(mAccount);
        if (app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
        // Cookie and sid are emptied and state set to 1, whereas every success path in
        // UnionLoginHelper writes state 0.
        if (mLoginHistoryItem != null) {
            mLoginHistoryItem.setValue("cookie", "");
            mLoginHistoryItem.setValue("sid", "");
            mLoginHistoryItem.setValue("state", 1);
            JLoginHistoryItem.save(mLoginHistoryItem);
        }
    }
}
