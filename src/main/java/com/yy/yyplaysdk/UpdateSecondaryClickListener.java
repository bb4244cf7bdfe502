/*
 * Forwards a click to UpdateActivity.logCancel, passing the stored activity and the clicked view.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.UpdateActivity;

public class UpdateSecondaryClickListener implements View.OnClickListener {

    final UpdateActivity activity;

    public UpdateSecondaryClickListener(UpdateActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        UpdateActivity.logCancel(activity, v);
    }
}
