/*
 * Forwards a click to WebviewActivity.requestClose for the stored activity.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.WebviewActivity;

public class WebviewActionClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    public WebviewActionClickListener(WebviewActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        WebviewActivity.requestClose(activity);
    }
}
