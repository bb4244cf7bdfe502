/*
 * Finishes a login by refreshing the sid on the app's stored login item. The raw response string
 * is parsed as JSON for data.sid. With a non-empty sid and a login item, the item gets the new
 * sid, the app is told the login succeeded and its dialogs are cleared. A one-time success toast
 * and, for guests, a daily bind-mobile prompt follow, both gated by LoginManager flags. Any
 * failure shows a toast, hides the loading dialog and, during an auto login, resets to the login
 * view.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;

class SidRefreshCallback extends JsonCallback {
    final String userKey;
    final LoginManager loginManager;

    SidRefreshCallback(LoginManager loginManager, Class<?> modelClass, String userKey)
    {
         super(modelClass);
        this.loginManager = loginManager;
        this.userKey = userKey;
    }

    @Override
    public void onFailure(Request request, IOException iOException) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }

    @Override
    public void onResponse(Object response) {
        String sid = "";
        try {
            // Parse errors, a missing data object or a missing sid are caught and logged, leaving
            // sid empty so the failure branch runs.
            JSONObject jsonObject = new JSONObject((String) response);
            if (jsonObject.getJSONObject("data") != null) {
                sid = jsonObject.getJSONObject("data").getString("sid");
            }
        } catch(Exception e) {
            SdkLogger.logError("freshsidfail");
        }
        AppObject app = AppObject.findApp(userKey);
        JLoginHistoryItem loginItem = null;
        // Wrapping getLoginItem in a try means a missing app or item leaves loginItem null, which
        // also leads to the failure branch.
        try {
            loginItem = app.getLoginItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(sid) && loginItem != null) {
            loginItem.sid = sid;
            app.onLoginRes(true, loginItem.loginType, loginItem);

            ActivityNavigator.clearDialogs(userKey);
            // The shared LoginManager's logoutReported flag limits the success toast to the first
            // refresh that sets it; the toast formats the account into a string resource.
            if(!loginManager.logoutReported) {
                loginManager.logoutReported = true;
                String msg = String.format(AppContext.context.getResources().getString(ResourceUtil
                        .getStringId("yyml_toast_login_success")), loginItem.account);
                ToastUtil.showWindowToast(msg);
            }

            if(loginItem.isGuest()) {
                // the bind-mobile prompt is shown at most once per day for guests
                if(!DateUtil.isSameDay(System.currentTimeMillis(), Long.parseLong(KeyProvider.get(BindMobileDialog.delayShowKey, "0"))) &&  !loginManager.loggedOut ) {
                    loginManager.loggedOut = true;
                    BindMobileDialog dialog = new BindMobileDialog(AppContext.context);
                    dialog.show();
                }
            } else {
                // Non-guest logins record their account time by uid instead.
                loginManager.setAccountTime(userKey, loginItem.uid);
            }
        } else {
            ToastUtil.showToast("登录失败，请重新登录!");
            DialogManager2.getInstance().dismissLoading();
            if(app != null && app.isAutoLoginNow()) {
                app.clearLoginState();
                app.showLoginView();
            }
        }

    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String realMsg) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        AppObject app = AppObject.findApp(userKey);
        if(app != null && app.isAutoLoginNow()) {
            app.clearLoginState();
            app.showLoginView();
        }
    }
}
