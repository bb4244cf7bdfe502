/*
 * Adds a CSHasNewReplyEntity data field to BaseModel; getData returns null until a value is set.
 */
package com.yy.yyplaysdk.model;

import com.yy.yyplaysdk.model.entity.CSHasNewReplyEntity;

/**
 * 客服消息实体类
 */
public class CSHasNewReplyModel extends BaseModel{

    private CSHasNewReplyEntity data;

    public CSHasNewReplyEntity getData() {
        return data;
    }

    public void setData(CSHasNewReplyEntity data) {
        this.data = data;
    }
}
