package com.yy.yyplaysdk;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
 */
public class PhoneValidator {
    /**
     * 13800000000 matches; 12800000000 and 1380000000 (ten digits) do not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValid(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * For an account field that also takes a mobile number: only digits that are not a mobile
     * number are invalid; an account name is left to the server.
     */
    public static boolean isInvalid(String phone) {
        // null and "12345" are invalid; "abc123" passes as an account name.
        return phone == null || (phone.matches("\\d+") && !isValid(phone));
    }
}
