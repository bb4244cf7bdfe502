/*
 * Runnable that clears the activity's closing flag, skipped when the activity is already
 * finishing.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.activity.TranslucentActivity;

public class TranslucentDismissTask implements Runnable {

    final TranslucentActivity activity;

    public TranslucentDismissTask(TranslucentActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            TranslucentActivity.setClosing(activity, false);
        }
    }
}
