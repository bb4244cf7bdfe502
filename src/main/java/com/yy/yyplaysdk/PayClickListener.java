package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.PayActivity;

/**
 * Handles the pay screen buttons; clicks are ignored while the activity is busy.
 */
public class PayClickListener implements View.OnClickListener {

    final PayActivity mActivity;

    public PayClickListener(PayActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.isBusy()) {
            return;
        }

        mActivity.dismissKeyboard();

        // Close, return-to-game, back and done all cancel the pending payment first, then track
        // which one was clicked.
        if (v == PayActivity.getRechargeCloseView(mActivity)
                || v == PayActivity.getReturnGameView(mActivity)
                || v == PayActivity.getBackView(mActivity)
                || v == PayActivity.getPayDoneView(mActivity)) {
            // presenter is used here before the null check below, so a null presenter throws at
            // this line.
            mActivity.presenter.getPayManager().cancel();

            if (v == PayActivity.getRechargeCloseView(mActivity)) {
                if (mActivity.presenter != null) {
                    // showType 0 and 3 have their own events; 1 and any other value record a plain
                    // close.
                    switch(mActivity.presenter.getCurrentItem().detail.showType) {
                        case 0:
                            LoginEventTracker.rechargeCheckCloseClick();
                            break;
                        case 1:
                            LoginEventTracker.rechargeCloseClick();
                            break;
                        case 3:
                            LoginEventTracker.rechargeFailCloseClick();
                            break;
                        default:
                            LoginEventTracker.rechargeCloseClick();
                            break;
                    }
                } else {
                    LoginEventTracker.rechargeCloseClick();
                }
            } else if (v == PayActivity.getReturnGameView(mActivity)) {
                LoginEventTracker.returnGameClick();
            } else if (v == PayActivity.getPayDoneView(mActivity)) {
                LoginEventTracker.payDoneClick();
            }
        } else if (v == PayActivity.getRetryView(mActivity)) {
            // Retry resets the channel picker to its first entry and rebinds the adapter.
            PayActivity.getChannelPicker(mActivity).selectedIndex = 0;
            PayActivity.getChannelAdapter(mActivity).bind(PayActivity.getChannelPicker(mActivity));
            if (v == PayActivity.getRetryView(mActivity)) {
                LoginEventTracker.retryPayFailClick();
            }
        } else if (v == PayActivity.getAlipayView(mActivity)) {
            PayActivity.refreshChannels(mActivity);
        } else if (v == PayActivity.getWechatView(mActivity)) {
            PayActivity.refreshChannels(mActivity);
        }
    }
}
