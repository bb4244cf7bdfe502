/*
 * Handles the reply to a request started from MobileVerifyFragment: success moves that fragment to
 * its next page, a server error shows the tag as a toast, and a transport failure is dropped.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.net.netcallback.DefaultCallback;

import java.io.IOException;

import okhttp3.Request;

class ActionCallback extends DefaultCallback<String> {

    final MobileVerifyFragment fragment;

    ActionCallback(MobileVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // ignore
    }

	@Override
	public void onResponse(Object t) {
		fragment.openNextPage();
	}

	@Override
	public void onReceivedError(int code, String tag, String msg) {
		ToastUtil.showToast(tag);
	}
}
