/*
 * Wire enum for the app states this protocol can report: init, login, running and pay, numbered 1
 * to 4. fromValue maps a wire number back to its constant.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LocalAppState implements WireEnum {
  /**
   * 初始状态
   */
  State_Init(1),

  /**
   * 用户登录
   */
  State_Login(2),

  /**
   * 游戏启动
   */
  State_Running(3),

  /**
   * 游戏支付
   */
  State_Pay(4);

  /**
   * The enum adapter writes a constant's getValue() as a varint and uses the enum's wire numbers
   * to decode.
   */
  public static final ProtoAdapter<LocalAppState> ADAPTER = ProtoAdapter.newEnumAdapter(LocalAppState.class);

  /**
   * 初始状态
   */
  public static final int State_Init_VALUE = 1;

  /**
   * 用户登录
   */
  public static final int State_Login_VALUE = 2;

  /**
   * 游戏启动
   */
  public static final int State_Running_VALUE = 3;

  /**
   * 游戏支付
   */
  public static final int State_Pay_VALUE = 4;

  private final int value;

  private LocalAppState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LocalAppState fromValue(int value) {
    switch (value) {
      case 1: return State_Init;
      case 2: return State_Login;
      case 3: return State_Running;
      case 4: return State_Pay;
      // Numbers outside 1–4, including 0, return null, so callers must handle a missing constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
