/*
 * Runs one HTTP GET through the shared OkHttp client and streams the body into a file, relaying
 * each step to the caller's DownloadCallback. onStart is posted to the main looper before the
 * request is queued. The transfer itself runs on OkHttp's callback thread, where write posts one
 * progress event per chunk. finish posts the outcome as one task, so onSuccess or onFailure is
 * followed directly by onFinish.
 */
package com.yy.yyplaysdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in the background and reports to a DownloadCallback on the main thread.
 */
public class Downloader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void download(String url, final File dest, final DownloadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        Request request = new Request.Builder().url(url).build();
        HttpClientBase.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false, dest, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    // A non-2xx status skips the write and ends in onFailure without touching
                    // dest.
                    if (response.isSuccessful()) {
                        write(response, dest, callback);
                        ok = true;
                    }
                } catch (IOException e) {
                    Logger.e("Downloader", "download failed: " + e);
                } finally {
                    // Closed before finish is posted, which releases the connection whatever the
                    // outcome.
                    response.close();
                }
                finish(ok, dest, callback);
            }
        });
    }

    private static void write(Response response, File dest, final DownloadCallback callback) throws IOException {
        // contentLength is -1 when the server sends no length, and that value is passed as total
        // to every onProgress.
        final long total = response.body().contentLength();
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Copied to a final local for each chunk's posted task; with full reads a
                // 20000-byte body reports 8192, 16384, then 20000.
                final long progress = done;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress, total);
                    }
                });
            }
        } finally {
            out.close();
        }
    }

    private static void finish(final boolean ok, final File dest, final DownloadCallback callback) {
        // Posted on the same main handler after all the progress tasks, so every onProgress
        // reaches the callback before the outcome.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(dest);
                } else {
                    callback.onFailure(dest);
                }
                callback.onFinish();
            }
        });
    }
}
