/*
 * Extends BaseModel with a ThirdLoginInfo data field that stays null until set.
 */
package com.yy.yyplaysdk.model;

public class ThirdLoginInfoModel extends BaseModel {
    private ThirdLoginInfo data;

    public ThirdLoginInfo getData() {
        return data;
    }

    public void setData(ThirdLoginInfo data) {
        this.data = data;
    }
}
