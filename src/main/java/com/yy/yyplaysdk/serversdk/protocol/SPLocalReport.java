/*
 * Two report message numbers as Wire protobuf enum constants; ADAPTER encodes each as its value,
 * and fromValue maps a wire number back.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SPLocalReport implements WireEnum {
  PReportReq(1),
  PReportRes(2);

  public static final ProtoAdapter<SPLocalReport> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalReport.class);

  private final int value;

  SPLocalReport(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SPLocalReport fromValue(int value) {
    // Any number other than 1 or 2, such as 0 or 3, returns null rather than throwing, so callers
    // must check.
    switch (value) {
      case 1: return PReportReq;
      case 2: return PReportRes;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
