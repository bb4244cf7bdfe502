/*
 * Runs an Android runtime permission request described by an intent string, and if the phone-state
 * or external-storage permission is refused, asks the user again through a dialog. initContent
 * closes the screen on systems older than API 23 or on a malformed parameter. Otherwise it stores
 * the leading request code and posts a PermissionRequestTask with the remaining permission names
 * to CallbackRegistry. onRequestPermissionsResult then either reports code 0 to the app service
 * and closes, or replaces the content with an InformationView whose confirm button receives the
 * refused permissions.
 */
package com.yy.yyplaysdk.loginregister.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.yy.yyplaysdk.CallbackRegistry;
import com.yy.yyplaysdk.CollectionUtil;
import com.yy.yyplaysdk.InformationView;
import com.yy.yyplaysdk.PermissionRequestClickListener;
import com.yy.yyplaysdk.PermissionRequestTask;
import com.yy.yyplaysdk.ResourceUtil;
import com.yy.yyplaysdk.ServiceLocator;

import java.util.ArrayList;

/**
 * 需要获取间接性权限时所用
 */
public class PermissionRequestActivity extends TranslucentActivity {

    /**
     * Parsed from the first '|'-separated field of the intent parameter; it stays 0 if that field
     * is not a number.
     */
    private int requestCode;

    /**
     * 供外部任务读取请求码
     */
    public static int getRequestCode(PermissionRequestActivity activity) {
        return activity.requestCode;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void initContent() {
        // Runtime permissions exist only from API 23, so older systems have nothing to ask and the
        // screen closes at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        // A fullscreen value of 1 in the app data hides the status bar for this window too.
        if (session.getAppData().fullscreen == 1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        String param = getIntent().getStringExtra("intent_key_param");
        if (TextUtils.isEmpty(param)) {
            finish();
            return;
        }

        // The separator is escaped because split takes a regex, where a bare '|' would split
        // between every character; for example "5|android.permission.CAMERA" gives code 5 and one
        // permission, while a single field means there is nothing to ask for.
        String[] params = param.split("\\|");
        if (params.length < 2) {
            finish();
            return;
        }
        try {
            requestCode = Integer.valueOf(params[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            finish();
        }
        // Every field after the code becomes a permission name, so "7|a|b" yields the permissions
        // a and b.
        String[] permissions = new String[params.length - 1];
        System.arraycopy(params, 1, permissions, 0, permissions.length);
        CallbackRegistry.getInstance().post(1, new PermissionRequestTask(this, permissions));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // The switch uses the code passed to this callback, not the field parsed from the intent;
        // results under any other code close the screen without notifying the service.
        switch (requestCode) {
            case 8388865: {
                ArrayList<String> realPermissions = new ArrayList<String>(permissions.length);
                for (int i = 0; i < permissions.length; i++) {
                    // Only refusals of phone-state and external storage are collected, and any
                    // other permission is ignored whatever its result; for example, phone-state
                    // granted with storage denied leaves just storage in the list.
                    if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)
                            && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        realPermissions.add(permissions[i]);
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        realPermissions.add(permissions[i]);
                    }
                }
                // With nothing refused, the service receives code 0 for this screen's intentId
                // before the screen closes.
                if (CollectionUtil.isEmpty(realPermissions)) {
                    ServiceLocator.appServiceInstance().notifyCode(intentId, 0);
                    finish();
                } else {
                    // toArray with a one-slot array still returns a correctly sized result,
                    // because it allocates a new array whenever the list holds more items than the
                    // slot.
                    showPermissionDialog(realPermissions.toArray(new String[1]));
                }
            }
            break;
            default:
                finish();
        }
    }

    /**
     * Goes through TranslucentActivity's two-argument setContentView, so it replaces any earlier
     * content; the dialog is centred at the configured dialog width.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog(String[] permissions) {
        InformationView informationView = new InformationView(PermissionRequestActivity.this);
        informationView.setText(
                getString(ResourceUtil.getStringId("yyml_permission_request_text")));
        informationView.setConfirmText(
                getString(ResourceUtil.getStringId("yyml_grant_permission_now")));
        informationView.setConfirmListener(new PermissionRequestClickListener(this, permissions));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(ResourceUtil.getDimenId("yyml_dialog_width")),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setContentView(informationView, params);
    }
}
