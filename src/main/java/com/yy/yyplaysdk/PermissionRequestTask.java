/*
 * Runnable that requests the stored permissions with the activity's request code, making the same
 * call as PermissionRequestClickListener but leaving the content in place.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.activity.PermissionRequestActivity;

public class PermissionRequestTask implements Runnable {

    final PermissionRequestActivity activity;
    final String[] permissions;

    public PermissionRequestTask(PermissionRequestActivity activity, String[] ps) {
        this.activity = activity;
        this.permissions = ps;
    }

    @Override
    public void run() {
        activity.requestPermissions(permissions,
                PermissionRequestActivity.getRequestCode(activity));
    }
}
