package com.yy.yyplaysdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 防沉迷：按身份证上的出生日期判断是否已满18周岁
 */
public class AgeChecker {

    private static final int ADULT_AGE = 18;

    /**
     * The birth date is characters 7-14 of an 18-character id, or "19" plus characters 7-12 of a
     * 15-digit id. True once the 18th birthday has been reached today.
     */
    public static boolean isAdult(String id) throws ParseException {
        // Characters 6 to 13 of "xxxxxxYYYYMMDDxxxx" give "YYYYMMDD". An id of any other length
        // shorter than 14 throws StringIndexOutOfBoundsException.
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing, so an impossible date such as month 13 throws ParseException instead of
        // rolling over.
        format.setLenient(false);
        Date birthDate = format.parse(birth);

        Calendar adultDay = Calendar.getInstance();
        adultDay.setTime(birthDate);
        adultDay.add(Calendar.YEAR, ADULT_AGE);
        // True on the 18th birthday itself, because the date is at midnight and now is not before
        // it. A birth on 29 February lands on 28 February in a non-leap year.
        return !adultDay.after(Calendar.getInstance());
    }
}
