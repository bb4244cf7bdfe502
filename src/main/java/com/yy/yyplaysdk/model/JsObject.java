/*
 * Exposes a single method, openAlbum, to page JavaScript through @JavascriptInterface. It forwards
 * to openImageChooser on the CustomerServiceActivity given at construction.
 */
package com.yy.yyplaysdk.model;

import android.webkit.JavascriptInterface;

import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;

public class JsObject {
    private CustomerServiceActivity mActivity;

    public JsObject(CustomerServiceActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void openAlbum() {
        mActivity.openImageChooser();
    }
}
