/*
 * Carries an order's numeric status together with its OrderInfo. Both fields are public and can
 * also be reached through the getters and setters.
 */
package com.yy.yyplaysdk.model.pay;

public class OrderPayResultRes {

    public  Integer orderStatus;
    public  OrderInfo payInfo;

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public OrderInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(OrderInfo payInfo) {
        this.payInfo = payInfo;
    }


}
