/*
 * Runs work on one shared background pool. Also reads a stream as UTF-8 text, opens a page in the
 * browser, and copies this app's own installed apk to a file before opening the installer on that
 * copy.
 */
package com.yy.yyplaysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务与文件、页面辅助
 */
public class TaskRunner {

    /**
     * The cached pool reuses idle threads and starts new ones without limit, so every execute call
     * runs at once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 后台执行
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Copies this app's apk to dest and opens the installer for it; the package receiver that
     * ApkCacheManager registers hears when it is installed.
     */
    public static void execute(Context context, File dest) {
        // If the copy fails, no installer opens and the caller gets no sign of it.
        if (FileUtils.copyFile(new File(context.getApplicationInfo().sourceDir), dest)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The address comes from ApkUtils.apkUri, so on Android 7 and later dest must sit
            // under the FileProvider's configured paths.
            intent.setDataAndType(ApkUtils.apkUri(context, dest), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

    /**
     * 读取流（UTF-8文本）
     */
    public static String readStreamAsString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtils.copyStream(stream, out);
        // The whole buffer is decoded at once. Byte sequences that are not valid UTF-8 become
        // replacement characters instead of throwing.
        return out.toString("UTF-8");
    }

    /**
     * 用浏览器打开页面
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no installed app handles the
        // address, and this method does not catch it.
        context.startActivity(intent);
    }
}
