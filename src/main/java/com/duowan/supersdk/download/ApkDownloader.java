/*
 * Turns download events into ReportManager notifications and hands a finished APK to the system
 * installer. FileDownloader drives it: onReportFinish when its worker starts, getReportUrl and
 * getCachePath on each attempt, onReportStats during transfer, then uploadFile on success or
 * onReportResult on failure, and onStart when storage is not mounted. Notifications are keyed by
 * version, while finishing an entry uses url.
 */
package com.duowan.supersdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class ApkDownloader extends AbstractReporter {

    private Context context;
    private String url;
    private String version;

    public ApkDownloader(Context context, String url, String version) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.version = version;
    }

    @Override
    protected void onReportFinish() {
        ReportManager.getInstance().notifyReportDone(version);
    }

    @Override
    protected void onReportStats(long totalSize, long speed, long completeSize) {
        ReportManager.getInstance().notifyReportStats(version,0, totalSize, speed, completeSize);
    }

    @Override
    protected void uploadFile(File apk) {
        ReportManager.getInstance().notifyReportStats(version,2,100, 0, 0);
        ReportManager.getInstance().onReportFinished(url);
        // 激活安装

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because startActivity is called on the application context, and the
        // read grant lets the installer open the FileProvider content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Android 7起不能把file://交给别的应用，改由FileProvider给出content://地址
            Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onReportResult(int error, boolean cancel, String errorMsg,long filesize) {

        // A cancelled download reports nothing; otherwise one fixed network message is shown
        // whatever the code, and only code 6 uses moveToFinished instead of onReportFinished.
        if (!cancel) {
            ReportManager.getInstance().notifyReportError(version,error,"下载失败,请确认网络连接是否正常");
            if (error != DownloadError.Exception_no_network_connection.getCode()) {
                ReportManager.getInstance().onReportFinished(url);
            } else {
                ReportManager.getInstance().moveToFinished(url);
            }
        }
    }

    @Override
    protected void onStart() {
        // FileDownloader calls this only when external storage is not mounted, so it reports the
        // no-sdcard code and finishes the url without downloading.
        ReportManager.getInstance().notifyReportError(version,DownloadError.exception_no_sdcard.getCode(), "无存储卡，无法下载应用");
        ReportManager.getInstance().onReportFinished(url);
    }

    @Override
    protected String getReportUrl() {
        return url;
    }

    @Override
    protected String getCachePath() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        if (!dir.exists())
            dir.mkdirs();
        // FileDownloader resumes from this file's length, so one file per version lets a partial
        // download continue, e.g. version 2 always maps to update_Ver2.
        File savefile = new File(dir, "update_Ver" + version);
        Log.e("robin", "savafile=" + savefile.getAbsolutePath());
        return savefile.getAbsolutePath();
    }

}
