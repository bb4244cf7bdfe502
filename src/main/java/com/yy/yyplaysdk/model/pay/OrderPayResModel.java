/*
 * Wraps an OrderPayRes as the data payload of a BaseModel response.
 */
package com.yy.yyplaysdk.model.pay;

import com.yy.yyplaysdk.model.BaseModel;

public class OrderPayResModel extends BaseModel {
    OrderPayRes data;

    public OrderPayRes getData() {
        return data;
    }

    public void setData(OrderPayRes data) {
        this.data = data;
    }
}
