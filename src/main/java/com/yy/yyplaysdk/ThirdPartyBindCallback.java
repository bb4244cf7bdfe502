/*
 * Handles the reply that links an own account to a third-party login. The command in the reply
 * decides the path: 2 shows the server's tips and fails, 1 shows them and continues, and any other
 * value continues silently. Continuing copies the reply and the user's fields into this app's
 * login history, then into every history row with the same uid. It then updates the owned-item
 * record, keeps a non-empty password and reports success to LoginManager. Failures report the
 * user's account with an empty password.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.ThirdLoginInfo;
import com.yy.yyplaysdk.model.ThirdLoginInfoModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.account.SourceState;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class ThirdPartyBindCallback extends JsonCallback {
    final String appId;
    final LoginManager loginManager;
    final LoginType loginType;
    final SourceState sourceState;
    /**
     * Supplies the account, mobile, account type and password copied into the stored records.
     */
    final User user;

    ThirdPartyBindCallback(LoginManager loginManager, Class<ThirdLoginInfoModel> modelClass, String appId, User user, SourceState sourceState, LoginType loginType)
    {
         super(modelClass);
        this.loginManager = loginManager;
        this.appId = appId;
        this.user = user;
        this.sourceState = sourceState;
        this.loginType = loginType;
    }

    @Override
    public void onFailure(Request request, IOException exception) {

        loginManager.reportLoginError(null, appId, user.getAccount(), "", "登录失败", sourceState);
        ExceptionReporter.reportNetworkError("自有账号互联失败："+(exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onResponse(Object response) {
        ThirdLoginInfoModel model = (ThirdLoginInfoModel) response;
        if (model != null && model.getData() != null) {
            ThirdLoginInfo thirdLoginInfo = model.getData();
            if(thirdLoginInfo.getCommand() == 2) {
                ToastUtil.showToast(thirdLoginInfo.getLoginTips());
                onFailure(null, null);
            } else {
                if(thirdLoginInfo.getCommand() == 1) {
                    ToastUtil.showToast(thirdLoginInfo.getLoginTips());
                }
                // Fetches the history row for the returned uid and this appId through
                // JLoginHistoryItem.info; the uid string is parsed as a long.
                JLoginHistoryItem loginItem = JLoginHistoryItem.info(Long.parseLong(thirdLoginInfo.getUid()), appId);
                loginItem.convert(thirdLoginInfo);
                loginItem.loginPlatform = 0;//记录这次登录的登录方式
                loginItem.accounttype = loginType.toLocalLoginType().getValue();
                loginItem.loginType = user.getAccountType();
                loginItem.loginName = loginItem.account = user.getAccount();
                loginItem.mobile = user.getMobile();
                if(TextUtils.isEmpty(user.getMobile())) loginItem.mobile = "";
                // An empty or null mobile is stored as an empty string, and state is reset to 0
                // before saving.
                loginItem.state = 0;
                JLoginHistoryItem.save(loginItem);

                // Every row sharing the uid, whatever its app, gets the same fields, and all of
                // them are saved together with saveRows.
                List<JLoginHistoryItem> loginItemListByUid = JLoginHistoryItem.queryRows(new String[] { "uid" }, new String[] { String.valueOf(thirdLoginInfo.getUid()) });
                for(JLoginHistoryItem item : loginItemListByUid) {
                    item.convert(thirdLoginInfo);
                    item.loginPlatform = 0;//记录这次登录的登录方式
                    item.accounttype = loginType.toLocalLoginType().getValue();
                    item.loginName = item.account = user.getAccount();
                    item.loginType = user.getAccountType();
                    item.mobile = user.getMobile();
                    if(TextUtils.isEmpty(user.getMobile())) item.mobile = "";
                    item.state = 0;

                }
                JLoginHistoryItem.saveRows(loginItemListByUid);

                JOwnedItem item = JOwnedItem.info(Long.parseLong(thirdLoginInfo.getUid()));
                item.convert(user);
                JOwnedItem.save(item);

                // The password is kept through AccountHelper, keyed by uid, only when it is
                // non-empty.
                if(!TextUtils.isEmpty(user.getPassword())) {
                    AccountHelper.putAccountName(Long.parseLong(thirdLoginInfo.getUid()), user.getPassword());
                }

                Analytics.onEvent("unionlogin");
                // The activation flag passed on is true only when isUserActivatedCode is 2.
                loginManager.onLoginSuccess(appId, loginItem, loginType.toLocalLoginType(), sourceState, thirdLoginInfo.getIsUserActivatedCode() == 2 ? true : false);
            }

        } else {
            onFailure(null, null);
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        loginManager.reportLoginError(null, appId, user.getAccount(), "", errorMsg, sourceState);
    }
}
