/*
 * Receives the notice list requested by AnnouncementFragment.bindViews, stores the parsed list on
 * the fragment and shows its first entry.
 */
package com.yy.yyplaysdk;

import android.text.TextUtils;

import com.yy.yyplaysdk.model.Notice;
import com.yy.yyplaysdk.model.NoticeModel;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class AnnouncementCallback extends JsonCallback {

    final AnnouncementFragment fragment;

    AnnouncementCallback(AnnouncementFragment fragment, Class modelClass){
        super(modelClass);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Object resp) {
        List<Notice> ret = ((NoticeModel) resp).getData();
        // A null list leaves the fragment's earlier list in place. An empty list is stored, but
        // showNotice(0) then returns without touching the views.
        if (null != ret) {
            fragment.notices = ret;
            fragment.showNotice(0);
        }
    }

    @Override
    public void onReceivedError(int code, String msg, String method) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
    }
}
