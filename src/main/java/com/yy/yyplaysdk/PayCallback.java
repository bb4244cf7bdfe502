package com.yy.yyplaysdk;

import com.yy.yyplaysdk.loginregister.activity.PayActivity;
import com.yy.yyplaysdk.model.pay.PayType;

/**
 * Listener of one app's pay: results of the pay-type and pay-status requests, and what the pay
 * screen asks of the pay in progress.
 */
public interface PayCallback {

    /**
     * onSuccess and onFail answer both the pay-type and pay-status queries; the implementation
     * tells which query is being answered.
     */
    void onSuccess();

    void onFail();

    void onGetPayTypes();

    void onPayDone();

    void onPayCancel();

    void startPay(PayActivity activity, PayType payType);

    boolean isPaying();

    void resumePay();

    void finishPay();
}
