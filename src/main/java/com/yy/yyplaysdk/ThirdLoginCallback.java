/*
 * Handles the union login reply that UnionLoginHelper.postUnionLogin requests. Every outcome
 * closes the loading dialog, and timeouts and server errors toast. With parsed data, command 2
 * only shows the tips. Commands 0 and 1 (1 also shows the tips) build a UnionUserInfo, refresh
 * every history row for the uid, save a new item for this account, and notify the app of success.
 * Any other command does nothing more.
 */
package com.yy.yyplaysdk;

import com.yy.android.udbopensdk.entity.LoginAck2;
import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.model.UnionUserInfo;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

class ThirdLoginCallback extends JsonCallback {

    final UnionLoginHelper mLoginHelper;

    /**
     * Filled from postUnionLogin's yyTicket; it serves as the key for the history item and for
     * AppObject lookup.
     */
    final String mAccount;

    /**
     * Filled from postUnionLogin's nick argument; saveLoginHistory stores it as both nick and
     * account.
     */
    final String mPassword;

    final LoginAck2 mLoginAck;

    ThirdLoginCallback(UnionLoginHelper helper, Class modelClass, String account, String password, LoginAck2 loginAck) {
        super(modelClass);
        mLoginHelper = helper;
        mAccount = account;
        mPassword = password;
        mLoginAck = loginAck;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast("请求超时");
        DialogManager2.getInstance().dismissLoading();
        ExceptionReporter.reportNetworkError("YY账号互联失败：" + (e == null ? "" : e.getMessage()));
    }

    @Override
    public void onResponse(Object arg) {
        DialogManager2.getInstance().dismissLoading();
        ThirdLoginInfoModel infoModel = (ThirdLoginInfoModel)arg;
        if (infoModel != null
                && infoModel.getData() != null) {
            // 登录非阻塞逻辑
            ThirdLoginInfo thirdLoginInfo = infoModel.getData();
            if (thirdLoginInfo.getCommand() == 2) {
                ToastUtil.showToast(thirdLoginInfo.getLoginTips());
            } else if (thirdLoginInfo.getCommand() == 0 || thirdLoginInfo.getCommand() == 1) {
                if (thirdLoginInfo.getCommand() == 1) {
                    ToastUtil.showToast(thirdLoginInfo.getLoginTips());
                }

                UnionUserInfo userInfo = mLoginHelper.toUnionUserInfo(thirdLoginInfo);

                // update history item
                mLoginHelper.updateHistoryRows(userInfo, mAccount);
                JLoginHistoryItem item = JLoginHistoryItem.info(userInfo.getGuid(), mAccount);
                // The order matters: existing rows for the uid are refreshed first, then the new
                // item is saved with the ack's passport as loginName, and only after that is the
                // same item passed to notifyLoginSuccess.
                mLoginHelper.saveLoginHistory(item, userInfo, mPassword, mLoginAck.loginData.passport);
                mLoginHelper.notifyLoginSuccess(mAccount, item, thirdLoginInfo.getIsUserActivatedCode());
                Analytics.onEvent("unionlogin");
            }
        } else {
            ToastUtil.showToast("数据异常");
        }
    }

    @Override
    public void onReceivedError(int errCode, String msg, String raw) {
        DialogManager2.getInstance().dismissLoading();
        ToastUtil.showToast(msg);
    }
}
