/*
 * Forwards any click on the view it is attached to into dispatchActivity on the proxy held by the
 * given InnerProxyListener.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final InnerProxyListener browser;

    ActionClickListener2(InnerProxyListener browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.proxy.dispatchActivity();
    }
}
