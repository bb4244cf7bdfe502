/*
 * Handles the result of the password-change request sent by ChangePasswordFragment2 and shows a
 * success or failure toast. On success, guest accounts also get the new password recorded locally
 * and an encrypted copy saved in the owned-item table; the page then returns to
 * AccountInfoFragment.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;
import com.yy.yyplaysdk.serversdk.module.account.LoginType;
import com.yy.yyplaysdk.serversdk.module.db.tables.JOwnedItem;

import java.io.IOException;

import okhttp3.Request;

class ChangePasswordCallback2 extends DefaultCallback<User> {

    final ChangePasswordFragment2 fragment;
    final JOwnedItem ownedItem;
    final String password;

    ChangePasswordCallback2(ChangePasswordFragment2 fragment, JOwnedItem item, String newPassword){
        this.fragment = fragment;
        this.ownedItem = item;
        this.password = newPassword;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast(fragment.getActivity().getString(ResourceUtil.getStringId("yyml_failed_change_password")));
    }

    @Override
    public void onResponse(Object resp) {
        ToastUtil.showToast(fragment.getActivity().getString(ResourceUtil.getStringId("yyml_success_change_password")));
        // update password cache
        if(LoginType.LoginType_Guest.getValue() == ownedItem.accountType) {
            AccountHelper.putAccountName(ownedItem.guid, password);
            try {
                ownedItem.pwd = CryptoUtils
                        .encrypt(KeyProvider.getKey(), password);
                JOwnedItem.save(ownedItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.fragmentHost.navigate(AccountInfoFragment.class, null);
    }

    @Override
    public void onReceivedError(int code, String msg, String method) {
        ToastUtil.showToast(msg);
    }
}
