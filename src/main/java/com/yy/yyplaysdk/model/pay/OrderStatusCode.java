package com.yy.yyplaysdk.model.pay;

public enum OrderStatusCode {

    /**
     * <pre>
     * 支付状态值  0未知，1支付成功，2支付中，3支付失败，4cp未确认
     * </pre>
     *
     * <code>PAY_UNKNOWN = 0;</code>
     */
    PAY_UNKNOWN(0),
    /**
     * <code>PAY_SUCCESS = 1;</code>
     */
    PAY_SUCCESS(1),
    /**
     * <code>PAY_PENDING = 2;</code>
     */
    PAY_PENDING(2),
    /**
     * <code>PAY_FAILED = 3;</code>
     */
    PAY_FAILED(3),
    /**
     * <code>CP_CONFIRM = 4;</code>
     */
    CP_CONFIRM(4),
    ;


    /**
     * Numeric code for each entry; PAY_SUCCESS_VALUE and the other int constants must hold the
     * same numbers.
     */
    private final int value;


    /**
     * <pre>
     * 支付状态值  0未知，1支付成功，2支付中，3支付失败，4cp未确认
     * </pre>
     *
     * <code>PAY_UNKNOWN = 0;</code>
     */
    public static final int PAY_UNKNOWN_VALUE = 0;
    /**
     * <code>PAY_SUCCESS = 1;</code>
     */
    public static final int PAY_SUCCESS_VALUE = 1;
    /**
     * <code>PAY_PENDING = 2;</code>
     */
    public static final int PAY_PENDING_VALUE = 2;
    /**
     * <code>PAY_FAILED = 3;</code>
     */
    public static final int PAY_FAILED_VALUE = 3;
    /**
     * <code>CP_CONFIRM = 4;</code>
     */
    public static final int CP_CONFIRM_VALUE = 4;

    /**
     * @param value The numeric value of the corresponding enum entry.
     * @return The enum associated with the given numeric value, or null if there is none.
     */
    public static OrderStatusCode valueOf(int value) {
        // Keep these cases in step with the constants and constructor values; any value outside
        // 0..4 yields null, so callers must check before using the result.
        switch (value) {
            case 0:
                return PAY_UNKNOWN;
            case 1:
                return PAY_SUCCESS;
            case 2:
                return PAY_PENDING;
            case 3:
                return PAY_FAILED;
            case 4:
                return CP_CONFIRM;
            default:
                return null;
        }
    }

    OrderStatusCode(int value) {
        this.value = value;
    }
}
