/*
 * Builds a payment request through a chained API. create sets the order id and the defaults, and
 * each setter assigns one public field and returns the same object, so the calls can be chained
 * before the order is passed to GameSDK.pay. The fields are public and can also be set directly.
 * Nothing here checks values such as a negative itemCount or a null unit.
 */
package com.duowan.client.proxy;

import com.yy.yyplaysdk.AppSession;

public class PayOrder {
    public String orderId;
    public String itemId;
    public String itemName;
    public int itemCount;
    public float itemPrice;
    public long amount;
    public String unit;
    public String serverId;
    public String roleId;
    public String remark;
    public String prodName;
    public String prodDesc;

    public static final String UNIT_USD = "USD";
    public static final String UNIT_RMB = "RMB";
    public static final String UNIT_HKD = "HKD";
    public static final String UNIT_EUR = "EUR";
    public static final String UNIT_GBP = "GBP";
    public static final String UNIT_JPY = "JPY";

    /**
     * serverId and roleId are read from AppSession at construction. An order created before the
     * session holds them keeps the earlier values until serverId or roleId is called. unit starts
     * as UNIT_RMB.
     */
    private PayOrder(String orderId) {
        this.orderId = orderId;
        this.unit = UNIT_RMB;
        this.serverId = AppSession.getInstance().serverId;
        this.roleId = AppSession.getInstance().role;

    }

    public static PayOrder create(String orderId){
        return new PayOrder(orderId);
    }

    public PayOrder itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }


    public PayOrder itemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public PayOrder itemCount(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public PayOrder itemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
        return this;
    }

    public PayOrder amount(long amount) {
        this.amount = amount;
        return this;
    }

    public PayOrder unit(String unit) {
        this.unit = unit;
        return this;
    }

    public PayOrder serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public PayOrder roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public PayOrder remark(String remark) {
        this.remark = remark;
        return this;
    }

    public PayOrder prodName(String prodName) {
        this.prodName = prodName;
        return this;
    }

    public PayOrder proDesc(String prodDesc) {
        this.prodDesc = prodDesc;
        return this;
    }




    /**
     * The string covers orderId through remark but leaves out prodName and prodDesc. %f prints
     * itemPrice with six decimals, so 6.5 appears as 6.500000.
     */
    @Override
    public String toString() {
        return String.format(super.toString() + "\n[orderId:%s][itemId:%s][itemName:%s]" +
                "[itemCount:%d][itemPrice:%f][amount:%d][unit:%s][serverId:%s][roleId:%s][remark:%s]",
                orderId, itemId, itemName, itemCount, itemPrice, amount, unit, serverId, roleId, remark );
    }

}
