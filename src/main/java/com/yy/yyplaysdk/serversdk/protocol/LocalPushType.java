/*
 * Lists the four push kinds with their wire numbers 1 to 4. ADAPTER converts between those numbers
 * and the constants inside Wire messages.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LocalPushType implements WireEnum {
  PushType_InitResult(1),

  PushType_StartActivity(2),

  PushType_CookieInvalid(3),

  PushType_CheckForeground(4);

  public static final ProtoAdapter<LocalPushType> ADAPTER = ProtoAdapter.newEnumAdapter(LocalPushType.class);

  private final int value;

  LocalPushType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LocalPushType fromValue(int value) {
    // Any other number, such as 0 or 5, yields null.
    switch (value) {
      case 1: return PushType_InitResult;
      case 2: return PushType_StartActivity;
      case 3: return PushType_CookieInvalid;
      case 4: return PushType_CheckForeground;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // Returns the number written on the wire, which fromValue maps back to this same constant.
    return value;
  }
}
