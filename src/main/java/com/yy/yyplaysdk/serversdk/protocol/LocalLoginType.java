/*
 * Maps six login kinds to the integers 1 to 6 used on the wire. A Wire enum adapter handles
 * encoding, and fromValue looks up a constant from a raw number.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LocalLoginType implements WireEnum {
  Type_Cookie(1),

  Type_YY(2),

  Type_Guest(3),

  Type_Weixin(4),

  Type_QQ(5),

  Type_Account(6);

  /**
   * newEnumAdapter encodes each constant as its getValue() number.
   */
  public static final ProtoAdapter<LocalLoginType> ADAPTER = ProtoAdapter.newEnumAdapter(LocalLoginType.class);

  private final int value;

  LocalLoginType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LocalLoginType fromValue(int value) {
    // Any number outside 1 to 6, including 0, gives null, so callers must handle a missing
    // constant.
    switch (value) {
      case 1: return Type_Cookie;
      case 2: return Type_YY;
      case 3: return Type_Guest;
      case 4: return Type_Weixin;
      case 5: return Type_QQ;
      case 6: return Type_Account;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
