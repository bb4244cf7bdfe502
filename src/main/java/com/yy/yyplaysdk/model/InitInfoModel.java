/*
 * Extends BaseModel with an InitInfo data field, null until set.
 */
package com.yy.yyplaysdk.model;

public class InitInfoModel extends BaseModel {
    private InitInfo data;

    public InitInfo getData() {
        return data;
    }

    public void setData(InitInfo data) {
        this.data = data;
    }
}
