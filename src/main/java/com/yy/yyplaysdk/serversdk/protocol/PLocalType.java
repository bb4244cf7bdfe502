/*
 * Wire enum of top-level packet categories, numbered 1 to 7. Each constant keeps its wire number,
 * which getValue returns and ADAPTER writes; fromValue maps a number back and returns null for any
 * number outside 1 to 7.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PLocalType implements WireEnum {
  PRegister(1),

  PLogin(2),

  PPay(3),

  PReport(4),

  PUpdate(5),

  PPush(6),

  PExit(7);

  public static final ProtoAdapter<PLocalType> ADAPTER = ProtoAdapter.newEnumAdapter(PLocalType.class);

  /**
   * Plain int copies of the numbers, for use as switch case labels, which getValue calls cannot
   * be.
   */
  public static final int PRegister_VALUE = 1;

  public static final int PLogin_VALUE = 2;

  public static final int PPay_VALUE = 3;

  public static final int PReport_VALUE = 4;

  public static final int PUpdate_VALUE = 5;

  public static final int PPush_VALUE = 6;

  public static final int PExit_VALUE = 7;

  private final int value;

  PLocalType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static PLocalType fromValue(int value) {
    switch (value) {
      case 1: return PRegister;
      case 2: return PLogin;
      case 3: return PPay;
      case 4: return PReport;
      case 5: return PUpdate;
      case 6: return PPush;
      case 7: return PExit;
      default: return null;
    }
  }
}
