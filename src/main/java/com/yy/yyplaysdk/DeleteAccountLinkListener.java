/*
 * Opens a fixed web page through TaskRunner, passing the given apkUrl URL-encoded as its apk query
 * value. Clicks are ignored when the owner's activity reference is missing or already empty. If
 * encoding fails, the value is left empty and the page still opens.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DeleteAccountLinkListener implements View.OnClickListener {
    final String apkUrl;
    final InnerProxyListener owner;

    DeleteAccountLinkListener(InnerProxyListener owner, String apkUrl) {
        this.owner = owner;
        this.apkUrl = apkUrl;
    }

    public void onClick(View v) {
        if ((this.owner.proxy.activityRef == null) || (this.owner.proxy.activityRef.get() == null))
            return;
        String encodeBuilder = "";
        try {
            encodeBuilder = URLEncoder.encode(this.apkUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TaskRunner.openUrl((Context) this.owner.proxy.activityRef.get(), "http://cps.example/html/app/appweb/delapk.html?apk=" + encodeBuilder);
    }
}
