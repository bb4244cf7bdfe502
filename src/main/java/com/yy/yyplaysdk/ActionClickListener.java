/*
 * Forwards every click, whatever the view, to dispatchActivity on the proxy held by the wrapped
 * InnerProxyListener.
 */
package com.yy.yyplaysdk;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final InnerProxyListener mListener;

    ActionClickListener(InnerProxyListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.proxy.dispatchActivity();
    }
}
