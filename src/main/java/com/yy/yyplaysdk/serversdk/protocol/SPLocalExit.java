/*
 * Wire enum for exit packets, with request 1 and reply 2. fromValue maps these numbers back and
 * returns null for anything else, such as 0 or 3.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 退出包协议
 */
public enum SPLocalExit implements WireEnum {
  /**
   * 退出SDK请求
   */
  PExitReq(1),

  /**
   * 退出SDK回包
   */
  PExitRes(2);

  public static final ProtoAdapter<SPLocalExit> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalExit.class);

  /**
   * Constant copies of the wire numbers, usable as switch labels.
   */
  public static final int PExitReq_VALUE = 1;

  public static final int PExitRes_VALUE = 2;

  private final int value;

  SPLocalExit(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SPLocalExit fromValue(int value) {
    switch (value) {
      case 1: return PExitReq;
      case 2: return PExitRes;
      default: return null;
    }
  }
}
