/*
 * Performs blocking HTTP GET and POST calls with HttpURLConnection and returns the status code,
 * keeping the response body and any error in an optional HttpResult. All four methods follow one
 * shape: open the connection, set headers and timeouts, optionally write the body, read the
 * status, and on 200 read the body as UTF-8 into result.data. A non-200 status or any exception
 * lands in result.error, while the return value is the status, or -1 if no status was read. The
 * WithHost variants add a Host header when asked.
 */
package com.duowan.supersdk.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <h1>http请求</h1> 使用{@link #post(String, byte[], HttpResult, int)}或
 * {@link #get(String, HttpResult, int)}方法
 */
public class HttpUtil {
    static {
        // 允许设置 Host 等受限请求头
        System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
    }

    /**
     * Unlike the other three, this sets a read timeout as well as a connect timeout, both to the
     * same value in milliseconds.
     */
    public static int get(String url, HttpResult<String> result, int timeout) {
        InputStream inputStream = null;
        HttpURLConnection httpconn = null;
        ByteArrayOutputStream outStream = null;
        // Stays -1 when the URL is malformed or the connection fails before a status arrives, and
        // that is the value returned then.
        int netStatus = -1;
        try {
            final URL r = new URL(url);
            httpconn = (HttpURLConnection) r.openConnection();

            // 设置引用
            httpconn.setRequestProperty("referer", "http://portal.example");

            httpconn.setRequestMethod("GET");
            httpconn.setConnectTimeout(timeout);
            httpconn.setReadTimeout(timeout);
            httpconn.setDoInput(true);
            httpconn.setDoOutput(false);
            httpconn.setUseCaches(false);
            httpconn.connect();

            netStatus = httpconn.getResponseCode();

            if (netStatus == 200) {
                inputStream = httpconn.getInputStream();
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len = 0;
                // read returns -1 at end of stream; the loop also stops on 0, copying the body in
                // 2048-byte chunks.
                while ((len = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }

                // The whole body is buffered before decoding, so multi-byte UTF-8 characters split
                // across chunks still decode correctly.
                final String outStr = new String(outStream.toByteArray(), "UTF-8");
                if (result != null) {
                    result.data = outStr;
                }

            } else {
                // Thrown only to reach the catch block, so a non-200 status such as 404 is stored
                // in result.error while netStatus still returns 404.
                throw new Exception("网络错误:" + netStatus);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // result is optional; with null, errors are only printed and the caller sees just the
            // return value.
            if (result != null) {
                result.error = e;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return netStatus;
    }

    /**
     * Same flow as get, plus an optional Host header that is set before connect().
     */
    public static int getWithHost(String url, boolean useHost, String host, HttpResult<String> result, int timeout) {
        InputStream inputStream = null;
        HttpURLConnection httpconn = null;
        ByteArrayOutputStream outStream = null;
        int netStatus = -1;
        try {
            final URL r = new URL(url);
            httpconn = (HttpURLConnection) r.openConnection();

            // 设置引用
            httpconn.setRequestProperty("referer", "http://portal.example");

            // Host is set only when useHost is true and host is neither null nor empty; otherwise
            // the header keeps the URL's own host.
            if (useHost && !TextUtils.isEmpty(host)) {
                httpconn.setRequestProperty("Host", host);
            }

            httpconn.setRequestMethod("GET");
            // Only the connect timeout is set here, so reads keep HttpURLConnection's default
            // timeout.
            httpconn.setConnectTimeout(timeout);
            httpconn.setDoInput(true);
            httpconn.setDoOutput(false);
            httpconn.setUseCaches(false);
            httpconn.connect();

            netStatus = httpconn.getResponseCode();

            if (netStatus == 200) {
                inputStream = httpconn.getInputStream();
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }

                final String outStr = new String(outStream.toByteArray(), "UTF-8");
                if (result != null) {
                    result.data = outStr;
                }

            } else {
                throw new Exception("网络错误:" + netStatus);
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.error = e;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return netStatus;
    }

    public static int post(String url, byte[] datas, HttpResult<String> result, int timeout) {
        InputStream inputStream = null;
        HttpURLConnection httpconn = null;
        ByteArrayOutputStream outStream = null;
        int netStatus = -1;
        try {
            final URL r = new URL(url);
            httpconn = (HttpURLConnection) r.openConnection();

            // 设置引用
            httpconn.setRequestProperty("referer", "http://portal.example");

            httpconn.setConnectTimeout(timeout);
            httpconn.setDoInput(true);
            httpconn.setUseCaches(false);

            // With null datas no method is set, so HttpURLConnection sends its default GET with no
            // body; with data, the method becomes POST and the body is written before the status
            // is read.
            if (datas != null) {
                httpconn.setDoOutput(true);
                httpconn.setRequestMethod("POST");
                // Opening the output stream connects, so every header must be set before this
                // point; the later connect() call is then ignored by HttpURLConnection.
                final DataOutputStream wr = new DataOutputStream(httpconn.getOutputStream());
                wr.write(datas);
                wr.close();
            }

            httpconn.connect();

            netStatus = httpconn.getResponseCode();

            if (netStatus == 200) {

                inputStream = httpconn.getInputStream();
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }
                final String outStr = new String(outStream.toByteArray(), "UTF-8");
                if (result != null) {
                    result.data = outStr;
                }
            } else {
                // As in get, the non-200 status is turned into an exception for result.error, yet
                // the returned value is the status itself.
                throw new Exception("网络异常：" + netStatus);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.error = e;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return netStatus;
    }

    public static int postWithHost(String url, byte[] datas, boolean useHost, String host, HttpResult<String> result, int timeout) {
        InputStream inputStream = null;
        HttpURLConnection httpconn = null;
        ByteArrayOutputStream outStream = null;
        int netStatus = -1;
        try {
            final URL r = new URL(url);
            httpconn = (HttpURLConnection) r.openConnection();

            // Same as post but without the referer header and with the optional Host override;
            // ExceptionReporter calls this with useBackup as useHost.
            httpconn.setConnectTimeout(timeout);
            if (useHost && !TextUtils.isEmpty(host)) {
                httpconn.setRequestProperty("Host", host);
            }
            httpconn.setDoInput(true);
            httpconn.setUseCaches(false);

            if (datas != null) {
                httpconn.setDoOutput(true);
                httpconn.setRequestMethod("POST");
                final DataOutputStream wr = new DataOutputStream(httpconn.getOutputStream());
                wr.write(datas);
                wr.close();
            }

            httpconn.connect();

            netStatus = httpconn.getResponseCode();

            if (netStatus == 200) {

                inputStream = httpconn.getInputStream();
                outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = inputStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }
                final String outStr = new String(outStream.toByteArray(), "UTF-8");
                if (result != null) {
                    result.data = outStr;
                }
            } else {
                throw new Exception("网络异常：" + netStatus);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (result != null) {
                result.error = e;
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return netStatus;
    }
}
