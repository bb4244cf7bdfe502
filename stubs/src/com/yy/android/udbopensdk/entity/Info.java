// Stand-in for the YY account (UDB) open SDK's nonce row, com.yy.android.udbopensdk.entity.Info (read by AccountFactory).
package com.yy.android.udbopensdk.entity;

public class Info {

    private final String id;
    private final String callback;
    private final long index;
    private final String yyuid;

    public Info(String id, String callback, long index, String yyuid) {
        this.id = id;
        this.callback = callback;
        this.index = index;
        this.yyuid = yyuid;
    }

    public String getId() {
        return id;
    }

    public String getCallback() {
        return callback;
    }

    public long getIndex() {
        return index;
    }
}
