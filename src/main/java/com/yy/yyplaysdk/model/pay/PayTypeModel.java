/*
 * Wraps a list of PayType entries as the data payload of a BaseModel response.
 */
package com.yy.yyplaysdk.model.pay;

import com.yy.yyplaysdk.model.BaseModel;

import java.util.List;

public class PayTypeModel extends BaseModel {

    List<PayType> data;

    public List<PayType> getData() {
        return data;
    }

    public void setData(List<PayType> data) {
        this.data = data;
    }
}
