/*
 * Runs one HTTP call on a background thread and reports to one listener on the main thread. Call
 * setMethod and setPostData before execute; the method defaults to GET. HttpUtil fills the body or
 * the error into an HttpResult.
 */
package com.duowan.supersdk.http;

import android.os.AsyncTask;

import com.duowan.supersdk.util.SdkConst;

/**
 * Runs one GET or POST through HttpUtil off the main thread and hands the body, or the error, to
 * the listeners on the main thread.
 */
public class HttpTask extends AsyncTask<String, Void, HttpResult<String>> {

    private String url;
    private ResponseListener<String> listener;
    private ResponseErrorListener errorListener;
    private int method = HttpRequestManager.EMETHOD.GET.getValue();
    private byte[] postData;

    public HttpTask(String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    @Override
    protected HttpResult<String> doInBackground(String... params) {
        // A URL passed to execute wins over the constructor's; with no argument the constructor's
        // URL is used.
        String target = params != null && params.length > 0 ? params[0] : url;
        HttpResult<String> result = new HttpResult<String>(null);
        // Only the POST value sends postData; any other method value falls back to GET.
        if (method == HttpRequestManager.EMETHOD.POST.getValue()) {
            HttpUtil.post(target, postData, result, SdkConst.HTTP_TIMEOUT);
        } else {
            HttpUtil.get(target, result, SdkConst.HTTP_TIMEOUT);
        }
        return result;
    }

    @Override
    protected void onPostExecute(HttpResult<String> result) {
        // An error takes precedence: when one is set, only the error listener runs, even if data
        // was also filled.
        if (result.error != null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(result.error);
            }
        } else if (listener != null) {
            listener.onResponse(result.data);
        }
    }
}
