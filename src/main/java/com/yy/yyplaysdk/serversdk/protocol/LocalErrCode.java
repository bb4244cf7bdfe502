/*
 * Wire enum of result codes for local SDK calls. 0 means success, and 1–12 cover timeout, version
 * mismatch on either side, init and login failure, rate limiting, bad parameters, payment failure,
 * user cancellation, pending confirmation, not logged in and guest payment. fromValue maps a wire
 * number back to its constant.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LocalErrCode implements WireEnum {
  /**
   * 成功
   */
  Success(0),

  /**
   * 超时
   */
  TimeOut(1),

  /**
   * 客户端版本低于服务端版本
   */
  ClientVerLow(2),

  /**
   * 服务端版本低于客户端版本
   */
  ServiceVerLow(3),

  /**
   * 初始化失败
   */
  InitFailed(4),

  /**
   * 登陆失败
   */
  LoginFailed(5),

  /**
   * 请求过于频繁
   */
  RequestFrequently(6),

  /**
   * 参数非法
   */
  ParamInvalid(7),

  /**
   * 支付失败
   */
  OrderPayFailed(8),

  /**
   * 用户取消支付
   */
  OrderPayUserCanceled(9),

  /**
   * 等待用户主动确认
   */
  OrderPayNotConfirmed(10),

  /**
   * 未登录
   */
  NotLogin(11),

  /**
   * 游客支付
   */
  GuestPay(12);

  /**
   * Encodes a code as its getValue() varint and uses the enum's numbers to decode.
   */
  public static final ProtoAdapter<LocalErrCode> ADAPTER = ProtoAdapter.newEnumAdapter(LocalErrCode.class);

  /**
   * 成功
   */
  public static final int Success_VALUE = 0;

  /**
   * 超时
   */
  public static final int TimeOut_VALUE = 1;

  /**
   * 客户端版本低于服务端版本
   */
  public static final int ClientVerLow_VALUE = 2;

  /**
   * 服务端版本低于客户端版本
   */
  public static final int ServiceVerLow_VALUE = 3;

  /**
   * 初始化失败
   */
  public static final int InitFailed_VALUE = 4;

  /**
   * 登陆失败
   */
  public static final int LoginFailed_VALUE = 5;

  /**
   * 请求过于频繁
   */
  public static final int RequestFrequently_VALUE = 6;

  /**
   * 参数非法
   */
  public static final int ParamInvalid_VALUE = 7;

  /**
   * 支付失败
   */
  public static final int OrderPayFailed_VALUE = 8;

  /**
   * 用户取消支付
   */
  public static final int OrderPayUserCanceled_VALUE = 9;

  /**
   * 等待用户主动确认
   */
  public static final int OrderPayNotConfirmed_VALUE = 10;

  /**
   * 未登录
   */
  public static final int NotLogin_VALUE = 11;

  /**
   * 游客支付
   */
  public static final int GuestPay_VALUE = 12;

  private final int value;

  private LocalErrCode(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LocalErrCode fromValue(int value) {
    // Each number from 0 to 12 maps to exactly one constant, and its _VALUE field holds that same
    // number.
    switch (value) {
      case 0: return Success;
      case 1: return TimeOut;
      case 2: return ClientVerLow;
      case 3: return ServiceVerLow;
      case 4: return InitFailed;
      case 5: return LoginFailed;
      case 6: return RequestFrequently;
      case 7: return ParamInvalid;
      case 8: return OrderPayFailed;
      case 9: return OrderPayUserCanceled;
      case 10: return OrderPayNotConfirmed;
      case 11: return NotLogin;
      case 12: return GuestPay;
      // Any other number, such as 13 or -1, returns null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
