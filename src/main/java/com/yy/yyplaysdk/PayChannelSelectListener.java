/*
 * Handles a tap in the pay channel list. Taps are ignored while the activity is closing; otherwise
 * the keyboard is hidden and the session's PayType list is searched for a matching channel id. The
 * matching type is handed to the session's pay callback through startPay. Channels 5 and 1 each
 * log their own tracking event, and channel 5 is also gated by an install check.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.activity.PayActivity;
import com.yy.yyplaysdk.model.pay.PayType;

import java.util.Iterator;

public class PayChannelSelectListener implements PayVerticalView.OnChannelChooseListener {

    final PayActivity mActivity;

    public PayChannelSelectListener(PayActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onChannelChoose(int channelId) {
        if (mActivity.isClosing()) {
            return;
        }

        ViewUtils.hideKeyboard(mActivity);

        Iterator<PayType> iterator = mActivity.session.getPayTypes().iterator();
        PayType item;
        while (iterator.hasNext()) {
            item = iterator.next();
            if (item.getPayChannelId() == channelId) {
                // For channel 5, when PayActivity.isWeChatInstalled reports false the flow stops
                // with a toast: no event is tracked and startPay is not called.
                if (item.getPayChannelId() == 5 && !PayActivity.isWeChatInstalled(AppContext.context)) {
                    ToastUtil.showToast("请安装微信");
                    return;
                }

                if (item.getPayChannelId() == 5) {
                    LoginEventTracker.wechatPayClick();
                } else if (item.getPayChannelId() == 1) {
                    LoginEventTracker.alipayClick();
                }

                mActivity.session.getPayCallback().startPay(mActivity, item);
                // Only the first PayType with the id is used, and if no type matches, the tap does
                // nothing beyond hiding the keyboard.
                break;
            }
        }
    }
}
