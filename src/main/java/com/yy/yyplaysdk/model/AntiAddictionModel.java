/*
 * Holds one AntiAddictionEntity as its data on top of BaseModel; data is null until it is set.
 */
package com.yy.yyplaysdk.model;

import com.yy.yyplaysdk.model.entity.AntiAddictionEntity;

public class AntiAddictionModel extends BaseModel{

    private AntiAddictionEntity data;

    public AntiAddictionEntity getData() {
        return data;
    }

    public void setData(AntiAddictionEntity data) {
        this.data = data;
    }
}
