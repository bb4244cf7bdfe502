/*
 * Carries an AntiAddictionRealNameStatus in its data field alongside BaseModel's members; getData
 * returns null until setData runs.
 */
package com.yy.yyplaysdk.model;

import com.yy.yyplaysdk.model.entity.AntiAddictionRealNameStatus;

public class AntiAddictionRealNameStatusModel extends BaseModel{

    private AntiAddictionRealNameStatus data;

    public AntiAddictionRealNameStatus getData() {
        return data;
    }

    public void setData(AntiAddictionRealNameStatus data) {
        this.data = data;
    }
}
