/*
 * A WebView that every constructor configures through init: it enables JavaScript, DOM storage,
 * app cache and database, then installs its own clients and bridge. JavaScript calls
 * androidMicroClient.invoke(type, data), which reaches H5JsInteface and then handMessage, where
 * the BridgeHandler registered for that type runs. In the other direction, sendCallbackInfo and
 * reportMicErrorInfo build javascript: URLs and post them to the UI thread for loadUrl. Handlers
 * should be registered before the page sends messages, or those messages are dropped.
 */
package com.duowan.yyh5new.jsbrige;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView
 */
public class H5WebView extends WebView {


    /**
     * One handler per message type; registering the same type again replaces the earlier handler.
     */
    Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    /**
     * The type becomes a function name and the data is inserted verbatim, so data must already be
     * JavaScript text. For example, type "login" with data {"code":0} yields
     * javascript:mgamesdk.callbacks.login({"code":0});
     */
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:mgamesdk.callbacks.%s(%s);";
    static final String JS_REPORT_MICERROR_FROM_JAVA = "javascript:mainSdk.microClientLog(%s);";

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        /**
         * setDomStorageEnabled用于设置H5自生功能，setAppCacheEnabled,setDatabaseEnabled
         * 用于网页缓存
         */
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is turned on only when the app is built with the
            // debuggable flag.
            setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some insecure HTTP subresources instead
            // of blocking all of them.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= 17) {
            // Allows media in the page to start playing without a user tap.
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        setWebViewClient(new H5WebViewClient(this));
        setWebChromeClient(new H5WebChromeClient(this));

        addJsInter();
    }


    /**
     * 设置js交互接口
     */
    public void addJsInter() {
        try {
            // Removing and then adding rebinds the name to a fresh H5JsInteface; any exception is
            // printed and ignored.
            removeJavascriptInterface("androidMicroClient");
            addJavascriptInterface(new H5JsInteface(this), "androidMicroClient");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void registerHandler(String type, BridgeHandler handler) {
        messageHandlers.put(type, handler);
    }

    public void handMessage(String type, String data) {
        // A null or empty type, or one with no registered handler, is silently dropped.
        if (!TextUtils.isEmpty(type)) {
            BridgeHandler handler = messageHandlers.get(type);
            if (handler != null) {
                handler.handler(type, data);
            }
        }
    }


    /**
     * java 调用js
     */
    public void sendCallbackInfo(String type, String data) {
        final String jsCommand = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, type, data);
        // post defers loadUrl to the view's UI thread, since callers may be on another thread,
        // such as the JavaScript bridge thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(jsCommand);
            }
        });
    }

    public void reportMicErrorInfo(String data) {
        // The data string becomes the single argument of mainSdk.microClientLog, so it must
        // already be valid JavaScript.
        final String jsCommand = String.format(JS_REPORT_MICERROR_FROM_JAVA, data);
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(jsCommand);
            }
        });
    }

}
