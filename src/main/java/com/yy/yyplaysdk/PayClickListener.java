/*
 * One click handler shared by the pay screen views. It identifies the clicked view by comparing
 * references against the views PayActivity exposes. Close, success-back, failed-back and wait
 * views end the pay through the session's callback and log an event. The retry view switches the
 * view model back to the channel list, and both notice views end the flow through
 * callFinishPayFlow.
 */
package com.yy.yyplaysdk;

import android.view.View;

import com.yy.yyplaysdk.loginregister.activity.PayActivity;

public class PayClickListener implements View.OnClickListener {

    final PayActivity mActivity;

    public PayClickListener(PayActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.isClosing()) {
            return;
        }

        ViewUtils.hideKeyboard(mActivity);

        // Comparison is by reference, so this handler must be set on the exact instances the
        // getters return; any other view only gets the keyboard hidden.
        if (v == PayActivity.getCloseButton(mActivity)
                || v == PayActivity.getSuccessBackView(mActivity)
                || v == PayActivity.getFailedBackView(mActivity)
                || v == PayActivity.getWaitView(mActivity)) {
            // session is used here before the null check below, so a null session throws at
            // this line.
            mActivity.session.getPayCallback().finishPay();

            if (v == PayActivity.getCloseButton(mActivity)) {
                if (mActivity.session != null) {
                    // The close event follows the view model's current showType: 0 and 3 have
                    // their own events, while 1 and any other value log rechargeCloseClick.
                    switch(PayActivity.getPayViewModel(mActivity).showType) {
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
            } else if (v == PayActivity.getSuccessBackView(mActivity)) {
                LoginEventTracker.returnGameClick();
            } else if (v == PayActivity.getWaitView(mActivity)) {
                LoginEventTracker.payDoneClick();
            }
        } else if (v == PayActivity.getFailedRetryView(mActivity)) {
            // Retry goes back to the channel choice.
            PayActivity.getPayViewModel(mActivity).setValue(PayChannelModel.KEY_SHOW_TYPE, PayChannelModel.TYPE_1);
            if (v == PayActivity.getFailedRetryView(mActivity)) {
                LoginEventTracker.retryPayFailClick();
            }
        } else if (v == PayActivity.getWaitNoticeView(mActivity)) {
            // Both notice views take the same path: callFinishPayFlow, with no finishPay call on
            // the session callback and no tracking event.
            PayActivity.callFinishPayFlow(mActivity);
        } else if (v == PayActivity.getFailedNoticeView(mActivity)) {
            PayActivity.callFinishPayFlow(mActivity);
        }
    }
}
