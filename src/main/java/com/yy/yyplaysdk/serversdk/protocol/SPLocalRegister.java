/*
 * Wire enum of registration and app-lifecycle packet kinds, each request numbered one below its
 * reply: register 1/2, unregister 3/4, app data change 5/6, terminate 16/17, foreground 32/33.
 * ADAPTER writes the number getValue returns; fromValue maps it back.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 注册类协议
 */
public enum SPLocalRegister implements WireEnum {
  /**
   * 注册请求
   */
  PRegisterReq(1),

  /**
   * 注册回包
   */
  PRegisterRes(2),

  /**
   * 反注册请求
   */
  PUnregisterReq(3),

  /**
   * 反注册回包
   */
  PUnregisterRes(4),

  /**
   * 应用数据变化请求
   */
  PAppDataChangeReq(5),

  /**
   * 应用数据变化回包
   */
  PAppDataChangeRes(6),

  /**
   * 应用中止请求
   */
  PAppTerminateReq(16),

  /**
   * 中止回包
   */
  PAppTerminateRes(17),

  /**
   * 应用进入前台请求
   */
  PAppForegroundReq(32),

  /**
   * 进入前台回包
   */
  PAppForegroundRes(33);

  public static final ProtoAdapter<SPLocalRegister> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalRegister.class);

  /**
   * int copies of the numbers for switch case labels; they must stay equal to the constructor
   * arguments.
   */
  public static final int PRegisterReq_VALUE = 1;

  public static final int PRegisterRes_VALUE = 2;

  public static final int PUnregisterReq_VALUE = 3;

  public static final int PUnregisterRes_VALUE = 4;

  public static final int PAppDataChangeReq_VALUE = 5;

  public static final int PAppDataChangeRes_VALUE = 6;

  public static final int PAppTerminateReq_VALUE = 16;

  public static final int PAppTerminateRes_VALUE = 17;

  public static final int PAppForegroundReq_VALUE = 32;

  public static final int PAppForegroundRes_VALUE = 33;

  private final int value;

  SPLocalRegister(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SPLocalRegister fromValue(int value) {
    switch (value) {
      case 1: return PRegisterReq;
      case 2: return PRegisterRes;
      case 3: return PUnregisterReq;
      case 4: return PUnregisterRes;
      case 5: return PAppDataChangeReq;
      case 6: return PAppDataChangeRes;
      case 16: return PAppTerminateReq;
      case 17: return PAppTerminateRes;
      case 32: return PAppForegroundReq;
      case 33: return PAppForegroundRes;
      // Numbers in the gaps, such as 7 to 15 or 18 to 31, return null, as does anything above 33
      // or below 1.
      default: return null;
    }
  }
}
