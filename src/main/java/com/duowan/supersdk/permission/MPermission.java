/*
 * Asks for runtime permissions for an activity through a fluent builder and sends the answer to
 * SdkManager. A static pending request code links request() to requestResult. request() stores the
 * code, and requestResult ignores any other code, then clears it so the same result is not handled
 * twice. Because the code is static, a later request replaces an earlier one that is still
 * waiting.
 */
package com.duowan.supersdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.duowan.supersdk.core.SdkManager;

/**
 * 动态权限申请：with(activity).addRequestCode(code).permissions(...).request()，
 * 结果经 requestResult 交给 SdkManager.handlePermissionResult。
 */
public class MPermission {

    /**
     * 正在等待结果的请求码，别的请求码的结果不处理
     */
    private static int pendingRequestCode = -1;

    private Activity activity;
    private int requestCode;
    private String[] permissions;

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        pendingRequestCode = requestCode;
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 全部授权才算 confirmed；没有结果（请求被打断）算拒绝
     */
    public static void requestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != pendingRequestCode) {
            return;
        }
        pendingRequestCode = -1;
        // Null or empty grant results count as refusal; otherwise one entry that is not granted is
        // enough, e.g. results {GRANTED, DENIED} give false.
        boolean confirmed = grantResults != null && grantResults.length > 0;
        if (confirmed) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    confirmed = false;
                    break;
                }
            }
        }
        SdkManager.getInstance().handlePermissionResult(activity, confirmed);
    }
}
