/*
 * Closes the translucent activity on click only while TranslucentActivity reports back navigation
 * as enabled; otherwise the click does nothing.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class TranslucentCloseListener implements View.OnClickListener {

    final TranslucentActivity activity;

    public TranslucentCloseListener(TranslucentActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (TranslucentActivity.isBackEnabled(activity)) {
            activity.finish();
        }
    }
}
