/*
 * Receives remote service messages and events, per-method result codes and local protocol objects.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.serversdk.protocol.LocalProto;

public interface CallbackSink {

    void handleMessage(RemoteService event);

    void notifyCode(String methodName, int resultCode);

    void handleEvent(RemoteService info);

    void handleLocalProto(LocalProto info);
}
