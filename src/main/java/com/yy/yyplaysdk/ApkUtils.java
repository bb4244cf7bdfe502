package com.yy.yyplaysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包相关：目录与安装
 */
public class ApkUtils {

    /**
     * Creates the directory if needed and returns its path without the trailing slash, so
     * callers append "/" + file name.
     */
    public static String resolveDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 打开系统安装界面；启动失败返回false
     */
    public static boolean installApk(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri(context, new File(filePath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLogger.logError("installApk : " + e.getMessage());
            return false;
        }
    }

    /**
     * 交给安装界面的地址：Android 7起不能把file://交给别的应用，改由FileProvider给出content://地址
     */
    static Uri apkUri(Context context, File apk) {
        // The authority must match the FileProvider declared for this package. getUriForFile
        // throws if the file lies outside that provider's configured paths, which installApk turns
        // into false.
        return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
    }
}
