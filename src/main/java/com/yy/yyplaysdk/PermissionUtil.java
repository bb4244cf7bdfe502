/*
 * Checks runtime permissions and, if any are denied, opens PermissionRequestActivity through
 * ActivityNavigator. The denied permissions and the request code travel to that activity as a
 * single "|"-joined string. checkPermissions returns false when it has started such a request; it
 * returns true below API 23 (M) or when perms is null or empty.
 */
package com.yy.yyplaysdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yy.yyplaysdk.loginregister.activity.PermissionRequestActivity;
import com.yy.yyplaysdk.serversdk.protocol.LocalStartActParam;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    public static final String SEPARATOR = "|";
    public static final String SEPARATOR_PATTERN = "\\|"; // for split
    public static final int PERMISSION_REQUEST_ID = 8388865;

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermissions(Context context, String[] perms, int requestCode, String identify) {
        boolean hasPermission = true;
        // Before Android M, permissions are granted at install time, so the method reports true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !(CollectionUtil.isEmpty(perms))) {
            List<String> denyPerms = new ArrayList<String>(perms.length);
            try {
                for (String perm : perms) {
                    if (context.checkSelfPermission(perm) == PackageManager.PERMISSION_DENIED) {
                        denyPerms.add(perm);
                    }
                }
            } catch (Exception e) {
            }
            if (!CollectionUtil.isEmpty(denyPerms)) {
                // The array passed to toArray has one slot and the list holds at least one element
                // here, so the result's length equals the list size.
                startPermissionActivity(identify, denyPerms.toArray(new String[1]), requestCode);
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    private static void startPermissionActivity(String identify, String[] perms, int requestCode) {
        // The request code comes first, followed by each permission, so code 7 with permissions A
        // and B gives "7|A|B". SEPARATOR_PATTERN splits this string back into its parts.
        StringBuilder params = new StringBuilder(String.valueOf(requestCode));
        for (String perm : perms) {
            params.append(SEPARATOR).append(perm);
        }
        LocalStartActParam startParam = new LocalStartActParam.Builder()
                .packageName(ActivityNavigator.packageName)
                .className(PermissionRequestActivity.class.getName())
                .key(identify)
                .param(params.toString())
                .build();
        ActivityNavigator.startActivityRemote(identify, 0L, startParam, PermissionRequestActivity.class);
    }

}
