/*
 * Logs the current URL on each load-progress update. When the platform supplies no default poster
 * for video elements, it supplies the app's launcher icon instead.
 */
package com.duowan.yyh5new.jsbrige;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.duowan.yyh5new.R;

public class H5WebChromeClient extends WebChromeClient {
    private WebView mWebView;

    public H5WebChromeClient(WebView mWebView) {
        this.mWebView = mWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.d("H5WebView", "url_onProgressChanged=" + view.getUrl());
    }


    /**
     * 视频文件缺省图
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        // When the default poster is null, the launcher icon is decoded from resources afresh on
        // every call; otherwise the default poster is returned.
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(mWebView.getContext().getResources(), R.drawable.ic_launcher);
        }
        return super.getDefaultVideoPoster();
    }
}
