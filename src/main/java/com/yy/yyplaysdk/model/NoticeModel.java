package com.yy.yyplaysdk.model;

import java.util.List;

/**
 * Response wrapper whose payload is the list of notices.
 */
public class NoticeModel extends BaseModel {

    /**
     * Null, not empty, when the reply carries no data.
     */
    private List<Notice> data;

    public List<Notice> getData() {
        return data;
    }
}
