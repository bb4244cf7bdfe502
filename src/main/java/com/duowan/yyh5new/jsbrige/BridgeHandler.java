/*
 * Callback given a message type and its data string, dispatched by H5WebView.handMessage.
 */
package com.duowan.yyh5new.jsbrige;

public interface BridgeHandler {
    public void handler(String type, String data);
}
