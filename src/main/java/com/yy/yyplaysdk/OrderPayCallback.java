/*
 * Handles the HTTP reply to an order request. On success it records the server's order id on the
 * OrderInfo, updates the stored order state and passes the result to the listener. A network
 * failure, a server error or a reply without data calls the listener's onFail instead. The
 * listener may be null; the order is still recorded then.
 */
package com.yy.yyplaysdk;

import com.yy.yyplaysdk.model.pay.OrderInfo;
import com.yy.yyplaysdk.model.pay.OrderPayRes;
import com.yy.yyplaysdk.model.pay.OrderPayResModel;
import com.yy.yyplaysdk.model.pay.OrderStatusCode;
import com.yy.yyplaysdk.serversdk.module.db.tables.JPayOrder;

import java.io.IOException;

import okhttp3.Request;

class OrderPayCallback extends ResultCallback {
    final PayController outer;
    final OrderCallback listener;
    final OrderInfo orderInfo;
    final String appId;
    final long uid;

    OrderPayCallback(PayController outer, Class cls, OrderCallback listener, OrderInfo orderInfo, String appId, long uid) {
        super(cls);
        this.outer = outer;
        this.listener = listener;
        this.orderInfo = orderInfo;
        this.appId = appId;
        this.uid = uid;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (listener != null) {
            // Network failures report a fixed timeout message rather than the exception text.
            listener.onFail("请求超时");
        }
    }

    @Override
    public void onResponse(Object response) {
        OrderPayResModel orderRes = (OrderPayResModel) response;
        OrderPayRes orderPayRes = orderRes.getData();
        // A response without data is reported to the listener through onFail.
        if (orderPayRes != null) {
            // Runs before the second JPayOrder.info call below, so the OrderInfo passed there
            // already carries the server's order id.
            orderInfo.setSdkOrderId(orderPayRes.getPayOrderId());
            JPayOrder orderItem = JPayOrder.info(appId, uid, orderPayRes.getPayOrderId());
            orderItem.setValue("orderState", JPayOrder.statusFromPayRes(OrderStatusCode.valueOf(orderPayRes.getDepositResult())));
            JPayOrder.info(appId, uid, orderInfo);

            if (listener != null) {
                listener.onSuccess(orderPayRes);
            }
        } else if (listener != null) {
            listener.onFail("订单请求失败");
        }
    }

    @Override
    public void onReceivedError(int errorCode, String errorMsg, String response) {
        if (listener != null) {
            listener.onFail(errorMsg);
        }
    }
}
