/*
 * Wire enum of login-related packet kinds, each request numbered one below its reply: login 1/2,
 * logout 3/4, user center 7/8, forum 9/10, heartbeat 32/33. ADAPTER encodes a constant as the
 * number getValue returns, and fromValue reverses it.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 登录包协议
 */
public enum SPLocalLogin implements WireEnum {
  /**
   * 登录请求
   */
  PLoginReq(1),

  /**
   * 登录回包
   */
  PLoginRes(2),

  /**
   * 登出请求
   */
  PLogoutReq(3),

  /**
   * 登出回包
   */
  PLogoutRes(4),

  /**
   * 跳转到用户中心请求
   */
  PUserCenterReq(7),

  /**
   * 跳转到用户中心回包
   */
  PUserCenterRes(8),

  /**
   * 跳转到论坛请求
   */
  PToForumReq(9),

  /**
   * 跳转到论坛回包
   */
  PToForumRes(10),

  /**
   * 心跳请求
   */
  PHeartBeatReq(32),

  /**
   * 心跳回包
   */
  PHeartBeatRes(33);

  public static final ProtoAdapter<SPLocalLogin> ADAPTER = ProtoAdapter.newEnumAdapter(SPLocalLogin.class);

  /**
   * int copies of the numbers so they can serve as switch case labels; they must stay equal to the
   * constructor arguments.
   */
  public static final int PLoginReq_VALUE = 1;

  public static final int PLoginRes_VALUE = 2;

  public static final int PLogoutReq_VALUE = 3;

  public static final int PLogoutRes_VALUE = 4;

  public static final int PUserCenterReq_VALUE = 7;

  public static final int PUserCenterRes_VALUE = 8;

  public static final int PToForumReq_VALUE = 9;

  public static final int PToForumRes_VALUE = 10;

  public static final int PHeartBeatReq_VALUE = 32;

  public static final int PHeartBeatRes_VALUE = 33;

  private final int value;

  SPLocalLogin(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SPLocalLogin fromValue(int value) {
    switch (value) {
      case 1: return PLoginReq;
      case 2: return PLoginRes;
      case 3: return PLogoutReq;
      case 4: return PLogoutRes;
      case 7: return PUserCenterReq;
      case 8: return PUserCenterRes;
      case 9: return PToForumReq;
      case 10: return PToForumRes;
      case 32: return PHeartBeatReq;
      case 33: return PHeartBeatRes;
      // The numbering has gaps, so values like 5, 6 or 11 to 31 return null rather than a
      // neighbouring constant; callers must handle null.
      default: return null;
    }
  }
}
