/*
 * Handles the server reply to the phone-binding request sent by BindMobileFragment2.submit. On
 * success it reads the page's login history to learn whether the account was a guest, records a
 * bind event, makes the returned user current under the owned item's guid, and then lets the
 * fragment choose the next screen.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.DefaultModel;
import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.db.tables.JLoginHistoryItem;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;

import okhttp3.Request;

class BindMobileCallback extends DefaultCallback<User> {
    final BindMobileFragment2 fragment;
    final JOwnedItem item;

    BindMobileCallback(
            BindMobileFragment2 fragment,
            JOwnedItem item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object data) {
        // A null payload does nothing, and server errors only show their message as a toast.
        if (data != null) {
            User user = (User) ((DefaultModel) data).getData();
            // With no history item for the page, the account is handled as a non-guest.
            boolean isGuest = false;
            JLoginHistoryItem history = AccountHelper.getAccountService()
                    .getLoginHistoryItem(this.fragment.pageId);
            if (history != null) {
                isGuest = history.isGuest();
            }
            LoginEventTracker.bindSuccessEvent(isGuest);
            AccountHelper.getAccountService().setCurrentUser(user, this.item.guid);
            this.fragment.navigateNext(isGuest);

        }
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onReceivedError(int errCode, String message, String data) {
        ToastUtil.showToast(message);
    }

}
