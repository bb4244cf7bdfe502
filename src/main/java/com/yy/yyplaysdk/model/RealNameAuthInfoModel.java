/*
 * Extends BaseModel with a RealNameAuthInfo data field that is null until set.
 */
package com.yy.yyplaysdk.model;

public class RealNameAuthInfoModel extends BaseModel{

    private RealNameAuthInfo data;

    public RealNameAuthInfo getData() {
        return data;
    }

    public void setData(RealNameAuthInfo data) {
        this.data = data;
    }
}
