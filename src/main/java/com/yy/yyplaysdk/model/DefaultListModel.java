package com.yy.yyplaysdk.model;

import java.util.List;

/**
 * Reply whose data is a list of T.
 */
public class DefaultListModel<T> extends BaseModel {

    /**
     * Null, not an empty list, when the reply has no data.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
