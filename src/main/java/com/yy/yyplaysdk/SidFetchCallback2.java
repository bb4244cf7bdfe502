/*
 * Completes login after the sid request. A response carrying data.sid stores the sid on the
 * owner's login item, reports success through onLoginRes and clears the dialogs for loginSource. A
 * network failure, an error reply and an empty sid all take one path: a failure toast, the loading
 * dialog dismissed and the login dialog shown. During auto-login that path also clears the login
 * state and shows the login view.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;

class SidFetchCallback2 extends JsonCallback {

    final AppObject owner;

    final String loginSource;

    SidFetchCallback2(AppObject owner, Class thisClazz, String loginSource) {
        super(thisClazz);
        this.owner = owner;
        this.loginSource = loginSource;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        owner.viewModel.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);

        if(owner.isAutoLoginNow()){
            owner.clearLoginState();
            owner.showLoginView();
        }
    }

    @Override
    public void onResponse(Object object) {
        String sid = "";
        // Any parse error, including a missing data object or sid key, is caught and logged,
        // leaving sid empty so the failure path below runs.
        try {
            JSONObject jsonObject = new JSONObject((String) object);
            if (jsonObject.getJSONObject("data")!=null) {
                sid = jsonObject.getJSONObject("data").getString("sid");
            }
        } catch (Exception e) {
            SdkLogger.logError("freshsidfail");
        }

        if(TextUtils.isEmpty(sid)){
            ToastUtil.showToast("登录失败，请重新登录!");
            DialogManager2.getInstance().dismissLoading();
            owner.viewModel.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);
            if(owner.isAutoLoginNow()){
                owner.clearLoginState();
                owner.showLoginView();
            }
        }
        else{
            JLoginHistoryItem jLoginHistoryItem = owner.getLoginItem();
            jLoginHistoryItem.sid = sid;
            // The item's own loginType is reported, and the dialogs are cleared only after
            // onLoginRes has run.
            owner.onLoginRes(true, jLoginHistoryItem.loginType, jLoginHistoryItem);
            ActivityNavigator.clearDialogs(loginSource);
        }
    }

    @Override
    public void onReceivedError(int code, String message, String url) {
        ToastUtil.showToast("登录失败，请重新登录!");
        DialogManager2.getInstance().dismissLoading();
        owner.viewModel.loginModel.setValue(AccountLoginModel.KEY_SHOW, true);

        if(owner.isAutoLoginNow()){
            owner.clearLoginState();
            owner.showLoginView();
        }
    }
}
