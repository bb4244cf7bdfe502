// Stand-in for the YY analytics SDK's send strategy, com.yy.sdk.report.entity.StrategyEnum.
package com.yy.sdk.report.entity;

public enum StrategyEnum {
    /** send after every event */
    STRATEGY_OF_IMMEDITALY,
    /** send every SchedualReportor.reportFrequency seconds */
    STRATEGY_OF_SCHEDUAL
}
