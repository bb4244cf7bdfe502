/*
 * Downloads one file over HTTP into a local cache file, resuming from its current length with a
 * Range request. start2 checks external storage and starts a worker thread, and the worker makes
 * up to three attempts. Each attempt reads the URL and cache path from the callback, streams bytes
 * with periodic stats, then either hands the file to uploadFile or reports a failure through
 * onReportResult. The running flag stops start2 from spawning another worker until an attempt
 * ends, and connection is a field shared by the attempts.
 */
package com.duowan.supersdk.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.duowan.supersdk.util.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 支持断点续传的下载专用类
 */
public class FileDownloader {
    /**
     * Cleared as the worker starts and set again once it hands over the file or reports a result;
     * start2 starts nothing while it is false.
     */
    private boolean running = true;
    private AbstractReporter callback;
    private HttpURLConnection connection = null;
    /**
     * Checked in the read loop; once true the loop stops and the attempt is reported as a failure
     * with cancel set.
     */
    private boolean cancelled = false;
    private long startTime = System.currentTimeMillis();
    private long downloadedBytes = 0L;
    private Context con;

    public FileDownloader(AbstractReporter callback, Context context) {
        this.callback = callback;
        con = context;
    }

    /**
     * Does nothing without a callback; with storage unmounted it only calls onStart, otherwise it
     * clears cancelled and runs DownloadTask on a new thread.
     */
    public void start2() {

        if (callback != null) {
            String sdStatus = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                callback.onStart();
            } else {
                if (running) {
                    cancelled = false;
                    Thread t = new Thread(new DownloadTask());
                    t.start();
                }

            }
        }
    }

    private class DownloadTask implements Runnable {
        @Override
        public void run() {

            if (callback != null) {
                // Three attempts in total; retry is decremented before each one, so it is 0 during
                // the last attempt, which the failure checks below rely on.
                int retry = 3;
                callback.onReportFinish();
                running = false;
                while (retry > 0) {
                    retry--;
                    String reportUrl = callback.getReportUrl();
                    BufferedInputStream bis = null;
                    RandomAccessFile raf = null;
                    File file = new File(callback.getCachePath());
                    // A missing file has length 0, so the request starts at byte 0; with 4000
                    // bytes on disk the Range header asks for bytes=4000-.
                    long startIndex = file.length();
                    Log.d("robin", "localsize:" + startIndex);
                    // 为 false 时在 finally 中把文件交给回调并结束重试
                    boolean done = false;
                    try {
                        URL url = new URL(reportUrl);
                        connection = (HttpURLConnection) url
                                .openConnection();
                        connection.setRequestProperty("LoginInfoEntity-Agent", "");
                        //使用range头，传递start值数据
                        connection.setRequestProperty("RANGE", "bytes="
                                + startIndex + "-");

                        connection.setRequestMethod("GET");
                        // The connect timeout grows per attempt: retry is 2, 1, then 0, giving
                        // 28000, 29000 and 30000 ms.
                        connection.setConnectTimeout(30000 - (retry * 1000));
                        connection.setReadTimeout(15000);
                        connection.setDoInput(true);//流
                        connection.setDoOutput(false);
                        connection.setUseCaches(false);
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL
                                || connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            long total = connection.getContentLength();
                            // This early return still runs the finally block with done false, so
                            // the complete file is handed to uploadFile.
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && file.exists() && startIndex >= total) {
                                // 本地文件已完整
                                return;
                            }
                            bis = new BufferedInputStream(
                                    connection.getInputStream());
                            raf = new RandomAccessFile(file, "rw");
                            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                // 服务器未按range返回，整个文件从头写
                                startIndex = 0;
                                raf.setLength(0);
                            }
                            raf.seek(startIndex);

                            byte[] buffer = new byte[8 * 1024];
                            int len;
                            long offset = 0;
                            startTime = System.currentTimeMillis();
                            long lasttime = System.currentTimeMillis();
                            long nowtime = System.currentTimeMillis();
                            while (!cancelled
                                    && (len = bis.read(buffer)) != -1) {
                                raf.write(buffer, 0, len);
                                offset += len;
                                downloadedBytes = offset;
                                // report
                                if ((nowtime - lasttime) > 500) {
                                    // For 206 the content length counts only the remaining bytes,
                                    // so 6000 remaining plus 4000 on disk reports 10000; for 200
                                    // startIndex is 0.
                                    long fileSize = total + startIndex;
                                    // Bytes of this attempt per second; the 500 ms gate means more
                                    // than 500 ms have passed since startTime, so the divisor is
                                    // never zero here.
                                    long speed = downloadedBytes * 1000
                                            / (System.currentTimeMillis() - startTime);
                                    callback.onReportStats(fileSize, speed, offset + startIndex);
                                    lasttime = nowtime;
                                }
                                nowtime = System.currentTimeMillis();
                            }


                            if (cancelled) {
                                // Throwing routes a cancelled attempt into the catch block, where
                                // cancelled forces a final report instead of a retry.
                                throw new IOException();
                            }

                        } else if (connection.getResponseCode() == 416) {
                            // 416 means the range starts past the end of the resource; both
                            // branches leave done false, so finally hands the existing file to
                            // uploadFile.
                            if (file.exists()) {
                                return;
                            }
                        } else {
                            // While attempts remain and nothing is cancelled, done is true, which
                            // skips the hand-over and lets the loop retry; otherwise the HTTP
                            // status is reported as code and message.
                            done = retry != 0 && !cancelled;
                            if (!done) {
                                done = true;
                                retry = 0;
                                long nowfilesize = new File(callback.getCachePath()).length();
                                callback.onReportResult(connection.getResponseCode(), cancelled, connection.getResponseCode() + "", nowfilesize);
                                running = true;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("robin", "android:execption:" + e.toString());
                        // Set first so the finally block never hands over the file after an
                        // exception.
                        done = true;
                        // Only a socket exception with attempts left and no cancel is retried;
                        // e.g. a timeout on the third attempt with network available is reported
                        // as code 4.
                        if (!e.toString().contains("Socket") || retry == 0 || cancelled) {
                            int errorcode;
                            // Missing network wins over the exception text, and the text checks
                            // run in order, so the first match picks the code.
                            if (!AppUtils.hasNetworkConnection(con)) {
                                errorcode = DownloadError.Exception_no_network_connection.getCode();
                            } else if (e.toString().indexOf("Socket") != -1) {
                                errorcode = DownloadError.exception_socket_outtime.getCode();
                            } else if (e.toString().indexOf("space") != -1) {
                                errorcode = DownloadError.exception_no_space.getCode();
                            } else if (e.toString().indexOf("FileNotFoundException") != -1) {
                                errorcode = DownloadError.Exception_filenotfound.getCode();
                            } else {
                                errorcode = DownloadError.exception_default.getCode();
                            }

                            long nowfilesize = new File(callback.getCachePath()).length();
                            callback.onReportResult(errorcode, cancelled, e.toString(), nowfilesize);
                            running = true;
                            // Returning ends the loop; finally still closes the connection and
                            // stream, and skips uploadFile because done is true.
                            return;
                        }

                    } finally {

                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        if (bis != null) {
                            try {
                                bis.close();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                        // done false means the attempt succeeded or found the file complete, so
                        // the file is handed over and no further attempt is made.
                        if (!done) {
                            callback.uploadFile(file);
                            running = true;
                            retry = 0;
                        }

                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                    }


                }


            }

        }

    }
}
