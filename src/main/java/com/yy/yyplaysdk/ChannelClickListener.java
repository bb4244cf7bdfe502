/*
 * Shared by both channel icons of a PayVerticalView: it turns a click into the channel id stored
 * for the clicked icon and passes that id to the view's channel listener, if one is set.
 */
package com.yy.yyplaysdk;

import android.view.View;

/*
 * 支付渠道点击监听
 */
class ChannelClickListener implements View.OnClickListener {
    final PayVerticalView payView;

    ChannelClickListener(PayVerticalView payView) {
        this.payView = payView;
    }

    @Override
    public void onClick(View v) {
        if (payView.channelChooseListener != null) {
            payView.channelChooseListener.onChannelChoose(PayVerticalView.accessChannelIndex(payView, v));
        }
    }
}
