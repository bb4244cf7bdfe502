/*
 * Extends BaseModel with a UnionUserInfo data field that stays null until set.
 */
package com.yy.yyplaysdk.model;

public class UnionUserInfoModel extends BaseModel{

    private UnionUserInfo data;

    public UnionUserInfo getData() {
        return data;
    }

    public void setData(UnionUserInfo data) {
        this.data = data;
    }
}
