/*
 * Bare record of a phone string and a long timestamp, both public fields.
 */
package com.yy.yyplaysdk.model.entity;

public class PhoneLoginHistory {
    public String phone;
    public long timestamp;
}
