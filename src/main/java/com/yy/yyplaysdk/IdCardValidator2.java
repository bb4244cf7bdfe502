/*
 * Checks a resident ID number string. A 15-digit number only needs a real birth date that is not
 * in the future. An 18-character number also needs its last character to match a weighted digit
 * sum.
 */
package com.yy.yyplaysdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Resident ID numbers: 18 characters with a valid birth date and check character (uppercase X for
 * 10), or the old 15-digit form with a valid birth date.
 */
public class IdCardValidator2 {
    private static final Pattern ID18_PATTERN = Pattern.compile("^\\d{17}[0-9X]$");
    private static final Pattern ID15_PATTERN = Pattern.compile("^\\d{15}$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String id) {
        if (id == null) {
            return false;
        }
        if (ID15_PATTERN.matcher(id).matches()) {
            // The old form holds a two-digit year, read as 19yy, so 15 digits with 990230 at
            // positions 6 to 11 fail as 19990230.
            return isDate("19" + id.substring(6, 12));
        }
        if (!ID18_PATTERN.matcher(id).matches() || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits are weighted and summed, and the check character is CHECK_CHARS[sum
        // % 11]. A sum of 189 gives 2, so the number needs a final X, and a lowercase x never
        // matches.
        return CHECK_CHARS[sum % 11] == id.charAt(17);
    }

    public static boolean validate(String id) {
        return isValid(id);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230, and the after check
        // rejects birth dates later than now.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
