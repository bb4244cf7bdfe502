package com.yy.yyplaysdk;

import android.webkit.JavascriptInterface;

public interface ExternalJsInterface {

    /**
     * JavaScript object name for this interface. Pages call external.sendCommand(...) when it is
     * registered under this name.
     */
    public static final String EXTERNAL_NAME = "external";

    /**
     * 接受网页回调的数据，含网页当前操作指令
     *
     * @param cmd 网页当前操作指令
     * @param data 网页返回数据
     */
    @JavascriptInterface
    void sendCommand(String cmd, String data);

    /**
     * 在不需要数据回传时的退出页面调用
     *
     * @param cmd 网页当前操作指令
     */
    @JavascriptInterface
    void call(String cmd);
}
