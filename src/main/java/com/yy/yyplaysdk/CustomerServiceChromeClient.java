/*
 * Chrome client for the customer-service web view that keeps its activity but overrides no
 * callbacks, so every chrome event gets the default handling.
 */
package com.yy.yyplaysdk;

import android.webkit.WebChromeClient;

import com.yy.yyplaysdk.loginregister.activity.CustomerServiceActivity;

public class CustomerServiceChromeClient extends WebChromeClient {

    final CustomerServiceActivity mActivity;

    public CustomerServiceChromeClient(CustomerServiceActivity activity) {
        mActivity = activity;
    }
}
