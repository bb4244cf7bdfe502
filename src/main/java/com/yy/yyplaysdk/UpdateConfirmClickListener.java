/*
 * Forwards a click to UpdateActivity.logNext, passing the stored activity and the clicked view.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.UpdateActivity;

public class UpdateConfirmClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    public UpdateConfirmClickListener(UpdateActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        UpdateActivity.logNext(activity, v);
    }
}
