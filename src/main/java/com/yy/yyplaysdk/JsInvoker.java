/*
 * Contract for the object that a page calls through the JavaScript bridge, together with the
 * command names that JsBridge registers handlers for.
 */
package com.yy.yyplaysdk;

import android.webkit.JavascriptInterface;

public interface JsInvoker {

    String NAMESPACE = "cpssdk";

    String GET = "get";
    String DO = "do";

    String GET_UID = "getUid";
    String GET_NICK = "getNick";
    String GET_VERSION_NAME = "getVersionName";
    String GET_VERSION_CODE = "getVersionCode";

    String SHOW_MESSAGE = "showMessage";
    String FLOAT_GUILD_NEVER_REMIND = "floatGuildNeverRemind";

    @JavascriptInterface
    String invoke(String key, String action, String p1, String p2);

    interface JsCommandHandler {
        /**
         * Implementations read the first parameter as the app id.
         */
        String execute(String key, String p1, String p2);
    }
}
