/*
 * Handles the server reply to the bind request sent by BindMobileFragment.submitBind. On a
 * non-null reply it records a bind-success event, makes the returned user current, and passes a
 * guest flag to handleNextStep, which picks the next dialog or page. The guest flag comes from the
 * login history item for the fragment's id. Server-reported errors appear as a toast, and
 * transport failures produce no visible result.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;

import okhttp3.Request;

/**
 * 绑定手机提交绑定信息请求回调处理
 */

class BindMobileBindCallback extends DefaultCallback<User> {
    final BindMobileFragment fragment;
    /**
     * Owned-account record captured when the request was sent; its guid is the key the returned
     * user is stored under.
     */
    final JOwnedItem item;

    BindMobileBindCallback(BindMobileFragment context, JOwnedItem owned) {
        fragment = context;
        item = owned;
    }

    @Override
    public void onResponse(Object response) {
        // A null response does nothing: no event, no user change and no navigation.
        if (response != null) {
            User user = (User) ((DefaultModel) response).getData();
            JLoginHistoryItem login = AccountHelper.getAccountService().getLoginHistoryItem(fragment.fragmentId);
            // Defaults to non-guest when no login history item exists for this fragment id.
            boolean isGuest = false;
            if (login != null) {
                isGuest = login.isGuest();
            }
            LoginEventTracker.bindSuccessEvent(isGuest);
            // The returned user becomes current before handleNextStep runs its navigation.
            AccountHelper.getAccountService().setCurrentUser(user, item.guid);
            fragment.handleNextStep(isGuest);
        }
    }

    @Override
    public void onFailure(
            Request request,
            IOException e) {

    }

    @Override
    public void onReceivedError(
            int errCode,
            String msg,
            String ex) {
        // Only msg is shown; errCode and ex are not used.
        ToastUtil.showToast(msg);
    }
}
