/*
 * Receives each Result from the SDK, and also takes a separate forceLogout call.
 */
package com.duowan.client.proxy.result;

public interface IResultNotifier {
    void onResult(Result result);
    void forceLogout();
}
