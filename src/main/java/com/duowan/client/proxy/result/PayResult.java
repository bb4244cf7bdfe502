/*
 * A Result fixed to CATEGORY_PAY that also carries the order id.
 */
package com.duowan.client.proxy.result;

public class PayResult extends Result {
    public String orderId;

    public PayResult() {
        super(CATEGORY_PAY);
    }
}
