/*
 * Two copy-game update message numbers as Wire protobuf enum constants; ADAPTER writes each
 * constant's value, and fromValue reads a number back.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SPLocalUpdate implements WireEnum {
  PUpdateCopyGameReq(1),
  PUpdateCopyGameRes(2);

  public static final ProtoAdapter<SPLocalUpdate> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalUpdate.class);

  /**
   * Equals PUpdateCopyGameRes.getValue() but is a compile-time constant, so it can serve as a
   * switch case label.
   */
  public static final int PUpdateCopyGameRes_VALUE = 2;

  private final int value;

  SPLocalUpdate(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SPLocalUpdate fromValue(int value) {
    // Any number other than 1 or 2 returns null instead of throwing.
    switch (value) {
      case 1: return PUpdateCopyGameReq;
      case 2: return PUpdateCopyGameRes;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
