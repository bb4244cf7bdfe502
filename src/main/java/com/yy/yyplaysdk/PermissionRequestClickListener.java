/*
 * On click, requests the stored permissions using the request code that PermissionRequestActivity
 * gives for this activity, then clears the activity's content.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.PermissionRequestActivity;

public class PermissionRequestClickListener implements View.OnClickListener {

    final PermissionRequestActivity activity;
    final String[] permissions;

    public PermissionRequestClickListener(PermissionRequestActivity activity, String[] ps) {
        this.activity = activity;
        this.permissions = ps;
    }

    @Override
    public void onClick(View v) {
        activity.requestPermissions(permissions,
                PermissionRequestActivity.getRequestCode(activity));

        // Cleared right after the request is sent; the result arrives later through the activity's
        // permission callback.
        activity.clearContent();
    }
}
