package com.yy.yyplaysdk.model.pay;

/**
 * One pay channel offered by the pay server (1 Alipay, 5 WeChat).
 */
public class PayType {

    /**
     * 0 when the reply omits the id.
     */
    private int payChannelId;

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }
}
