/*
 * A Result fixed to CATEGORY_REPORT that carries report type, value and extent strings.
 */
package com.duowan.client.proxy.result;

public class ReportResult extends Result {
    public String reportType;
    public String reportValue;
    public String extent;

    public ReportResult() {
        super(CATEGORY_REPORT);
    }
}
