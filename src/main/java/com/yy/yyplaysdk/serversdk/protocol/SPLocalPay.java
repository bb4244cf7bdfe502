/*
 * Wire enum for payment packets, with request 1 and reply 2; fromValue returns null for any other
 * number.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 支付包协议
 */
public enum SPLocalPay implements WireEnum {
  /**
   * 支付请求
   */
  PPayReq(1),

  /**
   * 支付回包
   */
  PPayRes(2);

  public static final ProtoAdapter<SPLocalPay> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalPay.class);

  /**
   * Constant copies of the wire numbers for use in switch labels.
   */
  public static final int PPayReq_VALUE = 1;

  public static final int PPayRes_VALUE = 2;

  private final int value;

  SPLocalPay(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SPLocalPay fromValue(int value) {
    switch (value) {
      case 1: return PPayReq;
      case 2: return PPayRes;
      // E.g. fromValue(0) or fromValue(3) returns null.
      default: return null;
    }
  }
}
