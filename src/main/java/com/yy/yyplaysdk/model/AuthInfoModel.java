package com.yy.yyplaysdk.model;

/**
 * Response wrapper whose payload is an AuthInfo.
 */
public class AuthInfoModel extends BaseModel {

    /**
     * Filled from the reply's "data" field; null when the reply has none.
     */
    private AuthInfo data;

    public AuthInfo getData() {
        return data;
    }
}
