/*
 * Result carrying adult status and age, built with type code 6.
 */
package com.duowan.supersdk.result;

public class SdkAdultResult extends DwResult {
    public int adultStatus;
    public int age;

    public SdkAdultResult() {
        super(6);
    }
}
