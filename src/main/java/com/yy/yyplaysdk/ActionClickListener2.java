package com.yy.yyplaysdk;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final BrowserWindow browser;

    ActionClickListener2(BrowserWindow browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.host.dispatchActivity();
    }
}
