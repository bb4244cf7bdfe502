/*
 * Reports the outcome of the password change sent by ChangePasswordFragment: a transport failure
 * and a success each show a localized toast, and success also returns the user to
 * AccountSecurityFragment.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.User;
import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class ChangePasswordCallback extends DefaultCallback<User> {

    final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtil.showToast(fragment.getActivity().getString(ResourceUtil.stringId("yyml_failed_change_password")));
    }

	@Override
	public void onResponse(Object t) {
		ToastUtil.showToast(fragment.getActivity().getString(ResourceUtil.stringId("yyml_success_change_password")));
		fragment.navigator.navigate(AccountSecurityFragment.class, null);
	}

	@Override
	public void onReceivedError(int code, String tag, String msg) {
		// The tag argument, not msg, is used as the toast text.
		ToastUtil.showToast(tag);
	}
}
