// Stand-in for the QQ Connect SDK callback, com.tencent.tauth.IUiListener.
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject with access_token, openid, expires_in */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
