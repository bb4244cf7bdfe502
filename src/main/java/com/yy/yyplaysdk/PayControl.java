/*
 * Pay operations a service offers: listing pay channels, placing an order, querying an order's
 * status, and reporting or resuming a pay in progress.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.pay.OrderInfo;

/**
 * The pay requests of the service side.
 */
public interface PayControl {

    void queryPayTypes(String appid, PayCallback listener);

    void placeOrder(String appId, long duid, String sid, OrderInfo orderInfo, int vipUser, String memo, OrderCallback listener);

    void queryPayStatus(String appid, long yyUid, String sdkOrderId, PayCallback listener);

    boolean isPaying();

    boolean resumePendingPay();
}
