/*
 * Payment result carrying the order id, built with type code 3.
 */
package com.duowan.supersdk.result;

public class SdkPayResult extends DwResult {
    public String orderId;

    public SdkPayResult() {
        super(3);
    }
}
