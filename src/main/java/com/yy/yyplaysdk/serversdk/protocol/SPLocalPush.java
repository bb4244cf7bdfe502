/*
 * Wire enum for push packets, with request 1 and reply 2. ADAPTER writes getValue as the wire
 * number, and fromValue maps 1 and 2 back, returning null otherwise.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SPLocalPush implements WireEnum {
  PPushReq(1),

  PPushRes(2);

  public static final ProtoAdapter<SPLocalPush> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalPush.class);

  /**
   * int copies usable as switch labels.
   */
  public static final int PPushReq_VALUE = 1;

  public static final int PPushRes_VALUE = 2;

  private final int value;

  SPLocalPush(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SPLocalPush fromValue(int value) {
    switch (value) {
      case 1: return PPushReq;
      case 2: return PPushRes;
      default: return null;
    }
  }
}
