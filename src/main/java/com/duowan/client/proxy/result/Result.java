/*
 * Base outcome object for SDK callbacks. category tells which request the result answers, and
 * success, code, innerErrCode and reason tell how that request ended. Subclasses fix the category
 * through the public constructor and add their own fields.
 */
package com.duowan.client.proxy.result;

public class Result {
    //result category
    public int category;

    //result error code
    public int code;

    public int innerErrCode;

    //result reason
    public String reason;

    //result failed or success
    public boolean success;

    public static final int ERR_UNKNOWN = 1;

    public static final int ERR_SDK_NOT_INSTALL = 2;

    public static final int ERR_SDK_LOW_VERSION = 3;

    public static final int ERR_SDK_INIT_FAILED = 4;

    public static final int ERR_GAME_UPDATE_FAILED = 5;

    public static final int ERR_PAY_FAILED = 6;

    public static final int ERR_PAY_USER_CANCELED = 7;

    public static final int ERR_PAY_NOT_CONFIRMED = 8;

    public static final int CATEGORY_INIT = 0;

    public static final int CATEGORY_LOGIN = 1;

    public static final int CATEGORY_LOGOUT = 2;

    public static final int CATEGORY_PAY = 3;

    public static final int CATEGORY_EXIT = 4;

    public static final int CATEGORY_PLAZA = 5;

    public static final int CATEGORY_REPORT = 6;

    /**
     * Chains to the private constructor, so every Result starts with success true, code and
     * innerErrCode 0, and reason null. A failure has to set success and code explicitly.
     */
    public Result(int category) {
        this();
        this.category = category;
    }

    private Result() {
        this.success = true;
    }

    @Override
    public String toString() {
        return String.format("[Category:%d][success:%s][code:%d]" +
                        "[innerErr:%d][reason:%s]",
                category, String.valueOf(success), code, innerErrCode, reason);
    }
}
