/*
 * Passes download events for one TinyUpgrade.DownloadStep on to its task. Progress goes to the
 * task's listener, success hands control back to the step, and failure shows a toast and fails the
 * task with ErrCode_DownloadFailed. Each override calls super first.
 */
package com.yy.yyplaysdk;

import android.widget.Toast;

import com.yy.yyplaysdk.serversdk.module.TinyUpgrade;

import java.io.File;

public class UpgradeDownloadCallback extends DownloadCallback {
    final TinyUpgrade.DownloadStep task;

    public UpgradeDownloadCallback(TinyUpgrade.DownloadStep task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports 0 of 0, so the listener hears about the download before any byte count is known.
        task.task.listener.onDownloadProgress(task.task, 0, 0);
    }

    @Override
    public void onProgress(long progress, long total) {
        super.onProgress(progress, total);
        task.task.listener.onDownloadProgress(task.task, progress, total);
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        task.onDownloadFinish(false);
    }

    @Override
    public void onFailure(File file) {
        super.onFailure(file);
        Toast.makeText(
                PlaySdk.getInstance().getContext(),
                "下载失败，请检查你的网络是否正常，确保能成功下载请到WIFI环境下进行",
                Toast.LENGTH_SHORT).show();
        task.task.fail(TinyUpgrade.ErrCode.ErrCode_DownloadFailed, "下载的文件出错");
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
