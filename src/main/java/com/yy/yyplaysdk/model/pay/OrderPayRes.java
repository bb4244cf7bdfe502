/*
 * Holds a payment order's deposit result, pay URL and pay order ID, and turns the deposit result
 * string into a numeric code.
 */
package com.yy.yyplaysdk.model.pay;

public class OrderPayRes {
    public static final String SUCCESS = "CODE_SUCCESS";
    public static final String PENDING = "CODE_PENDING";

    String depositResult;
    String payUrl;
    String payOrderId;

    /**
     * Maps the stored string to a number: CODE_PENDING gives 2, CODE_SUCCESS gives 1, and any
     * other string gives 0. depositResult must be set before this is called, because equals is
     * called on it.
     */
    public int getDepositResult() {
        if(depositResult.equals(PENDING)) {
            return 2;
        } else if(depositResult.equals(SUCCESS)) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setDepositResult(String depositResult) {
        this.depositResult = depositResult;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}
