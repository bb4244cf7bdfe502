/*
 * Hands HTTP requests and plain Runnables to HttpExecutor's shared pool through a lazily created
 * singleton. The shorter submitStringHttpRequest overloads fill in GET and a null body, and all of
 * them reach the five-argument form, which wraps the call in an HttpTask.
 */
package com.duowan.supersdk.http;

import android.os.Build;

public class HttpRequestManager {

    private static HttpRequestManager instance = null;

    private HttpRequestManager() {

    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public void submitStringHttpRequest(String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        submitStringHttpRequest(EMETHOD.GET, url, listener, errorListener);
    }

    public void submitStringHttpRequest(EMETHOD method, String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        submitStringHttpRequest(method, null, url, listener, errorListener);
    }

    public void submitStringHttpRequest(EMETHOD method, byte[] postDatas, String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        HttpTask task = new HttpTask(url, listener, errorListener);
        task.setMethod(method.getValue());
        task.setPostData(postDatas);

        // API 11 及以上使用自定义线程池执行
        if (Build.VERSION.SDK_INT > 10) {
            task.executeOnExecutor(HttpExecutor.getExecutor(), url);
        } else {
            task.execute(url);
        }
    }

    /**
     * Runs r on the same pool as the HTTP tasks, so it shares the five core threads with them.
     */
    public void submitRunable(Runnable r) {
        HttpExecutor.getExecutor().execute(r);
    }

    public enum EMETHOD {
        /**
         * The int value, 1 for GET and 2 for POST, is what HttpTask.setMethod receives.
         */
        GET(1),
        POST(2);

        private int value;

        private EMETHOD(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
