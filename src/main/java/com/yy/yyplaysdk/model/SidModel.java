/*
 * Extends BaseModel with a SidEntity data field; getData returns null until setData runs.
 */
package com.yy.yyplaysdk.model;

import com.yy.yyplaysdk.model.entity.SidEntity;

public class SidModel extends BaseModel{

    private SidEntity data;

    public SidEntity getData() {
        return data;
    }

    public void setData(SidEntity data) {
        this.data = data;
    }
}
