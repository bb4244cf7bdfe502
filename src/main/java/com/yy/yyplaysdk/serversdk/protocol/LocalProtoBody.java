/*
 * Defines one protobuf message, built on the Wire library, that wraps twenty optional nested
 * messages, each stored under its own field tag from 16 to 1046. Callers fill a Builder and call
 * build, or get an instance from ADAPTER.decode. The immutable result goes back out through
 * ADAPTER.encode or, on Android, through CREATOR as a Parcelable. The adapter, the Builder,
 * equals, hashCode, toString, newBuilder and the constructors each list the same twenty fields, so
 * adding or renaming a field means changing all of them with the same tag. Nothing here requires
 * exactly one field to be set: any mix of fields, or none at all, encodes and decodes.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable message in which every field is final and may be null. A null field is left out of the
 * encoded bytes, so after a round trip an unset field and a null field cannot be told apart.
 */
public final class LocalProtoBody extends AndroidMessage<LocalProtoBody, LocalProtoBody.Builder> {
  /**
   * Shared adapter for size, encode, decode and redact. The constructors hand it to the Message
   * base class and CREATOR is built from it, so it has to be initialised before CREATOR, which
   * this declaration order ensures.
   */
  public static final ProtoAdapter<LocalProtoBody> ADAPTER = new ProtoAdapter_LocalProtoBody();

  /**
   * Lets the message travel as an Android Parcelable. AndroidMessage writes the protobuf bytes
   * produced by ADAPTER into the parcel and reads them back with the same adapter.
   */
  public static final Parcelable.Creator<LocalProtoBody> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * Fixed serialization id for the Serializable contract that Wire's Message base class carries.
   */
  private static final long serialVersionUID = 0L;

  // 响应结果
  @WireField(
      tag = 16,
      adapter = "com.yy.playgamesdk.LocalResult#ADAPTER"
  )
  @Nullable
  public final LocalResult result;

  // 用户信息
  @WireField(
      tag = 32,
      adapter = "com.yy.playgamesdk.LocalUserInfo#ADAPTER"
  )
  @Nullable
  public final LocalUserInfo userInfo;

  // 消息推送
  @WireField(
      tag = 48,
      adapter = "com.yy.playgamesdk.LocalPush#ADAPTER"
  )
  @Nullable
  public final LocalPush push;

  // 游戏注册请求
  @WireField(
      tag = 256,
      adapter = "com.yy.playgamesdk.LocalRegisterReq#ADAPTER"
  )
  @Nullable
  public final LocalRegisterReq registerReq;

  // 游戏注册响应
  @WireField(
      tag = 257,
      adapter = "com.yy.playgamesdk.LocalRegisterRes#ADAPTER"
  )
  @Nullable
  public final LocalRegisterRes registerRes;

  // 游戏注销请求
  @WireField(
      tag = 258,
      adapter = "com.yy.playgamesdk.LocalUnregisterReq#ADAPTER"
  )
  @Nullable
  public final LocalUnregisterReq unregisterReq;

  // 游戏数据上报请求
  @WireField(
      tag = 259,
      adapter = "com.yy.playgamesdk.LocalAppDataChangeReq#ADAPTER"
  )
  @Nullable
  public final LocalAppDataChangeReq appDataChangeReq;

  // 游戏进程被杀请求
  @WireField(
      tag = 260,
      adapter = "com.yy.playgamesdk.LocalAppTerminateReq#ADAPTER"
  )
  @Nullable
  public final LocalAppTerminateReq terminateReq;

  // 游戏前后台切换提醒请求
  @WireField(
          tag = 261,
          adapter = "com.yy.playgamesdk.LocalAppForegroundReq#ADAPTER"
  )
  @Nullable
  public final LocalAppForegroundReq foregroundReq;

  // 登录请求
  @WireField(
      tag = 512,
      adapter = "com.yy.playgamesdk.LocalLoginReq#ADAPTER"
  )
  @Nullable
  public final LocalLoginReq loginReq;

  // 登录响应
  @WireField(
      tag = 513,
      adapter = "com.yy.playgamesdk.LocalLoginRes#ADAPTER"
  )
  @Nullable
  public final LocalLoginRes loginRes;

  // 连接心跳请求
  @WireField(
      tag = 514,
      adapter = "com.yy.playgamesdk.LocalHeartBeatReq#ADAPTER"
  )
  @Nullable
  public final LocalHeartBeatReq heartBeatReq;

  // 连接心跳响应
  @WireField(
      tag = 515,
      adapter = "com.yy.playgamesdk.LocalHeartBeatRes#ADAPTER"
  )
  @Nullable
  public final LocalHeartBeatRes heartBeatRes;

  // 登出请求
  @WireField(
      tag = 516,
      adapter = "com.yy.playgamesdk.LocalLogoutReq#ADAPTER"
  )
  @Nullable
  public final LocalLogoutReq logoutReq;

  // 拷贝游戏更新请求
  @WireField(
      tag = 769,
      adapter = "com.yy.playgamesdk.LocalUpdateCopyGameReq#ADAPTER"
  )
  @Nullable
  public final LocalUpdateCopyGameReq updateCopyReq;

  // 充值请求
  @WireField(
      tag = 1025,
      adapter = "com.yy.playgamesdk.LocalPayReq#ADAPTER"
  )
  @Nullable
  public final LocalPayReq payReq;

  // 充值响应
  @WireField(
      tag = 1026,
      adapter = "com.yy.playgamesdk.LocalPayRes#ADAPTER"
  )
  @Nullable
  public final LocalPayRes payRes;

  // 退出游戏请求
  @WireField(
      tag = 1036,
      adapter = "com.yy.playgamesdk.LocalExitReq#ADAPTER"
  )
  @Nullable
  public final LocalExitReq exitReq;

  // 退出游戏响应
  @WireField(
      tag = 1037,
      adapter = "com.yy.playgamesdk.LocalExitRes#ADAPTER"
  )
  @Nullable
  public final LocalExitRes exitRes;

  // 上报响应
  @WireField(
          tag = 1046,
          adapter = "com.yy.playgamesdk.LocalReportRes#ADAPTER"
  )
  @Nullable
  public final LocalReportRes reportRes;

  /**
   * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY so
   * callers building fresh messages need not supply one. The arguments follow tag order, and any
   * of them may be null.
   */
  public LocalProtoBody(@Nullable LocalResult result, @Nullable LocalUserInfo userInfo,
      @Nullable LocalPush push, @Nullable LocalRegisterReq registerReq,
      @Nullable LocalRegisterRes registerRes, @Nullable LocalUnregisterReq unregisterReq,
      @Nullable LocalAppDataChangeReq appDataChangeReq, @Nullable LocalAppTerminateReq terminateReq,  @Nullable LocalAppForegroundReq foregroundReq,
      @Nullable LocalLoginReq loginReq, @Nullable LocalLoginRes loginRes,
      @Nullable LocalHeartBeatReq heartBeatReq, @Nullable LocalHeartBeatRes heartBeatRes,
      @Nullable LocalLogoutReq logoutReq, @Nullable LocalUpdateCopyGameReq updateCopyReq,
      @Nullable LocalPayReq payReq, @Nullable LocalPayRes payRes, @Nullable LocalExitReq exitReq,
      @Nullable LocalExitRes exitRes, @Nullable LocalReportRes reportRes) {
    this(result, userInfo, push, registerReq, registerRes, unregisterReq, appDataChangeReq,
        terminateReq, foregroundReq, loginReq, loginRes, heartBeatReq, heartBeatRes, logoutReq,
        updateCopyReq, payReq, payRes, exitReq, exitRes, reportRes, ByteString.EMPTY);
  }

  /**
   * Full constructor, reached from Builder.build and therefore also from the adapter's decode.
   * unknownFields holds the raw bytes of tags this class does not recognise, so encode can write
   * them back unchanged.
   */
  public LocalProtoBody(@Nullable LocalResult result, @Nullable LocalUserInfo userInfo,
      @Nullable LocalPush push, @Nullable LocalRegisterReq registerReq,
      @Nullable LocalRegisterRes registerRes, @Nullable LocalUnregisterReq unregisterReq,
      @Nullable LocalAppDataChangeReq appDataChangeReq, @Nullable LocalAppTerminateReq terminateReq,  @Nullable LocalAppForegroundReq foregroundReq,
      @Nullable LocalLoginReq loginReq, @Nullable LocalLoginRes loginRes,
      @Nullable LocalHeartBeatReq heartBeatReq, @Nullable LocalHeartBeatRes heartBeatRes,
      @Nullable LocalLogoutReq logoutReq, @Nullable LocalUpdateCopyGameReq updateCopyReq,
      @Nullable LocalPayReq payReq, @Nullable LocalPayRes payRes, @Nullable LocalExitReq exitReq,
      @Nullable LocalExitRes exitRes, @Nullable LocalReportRes reportRes, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown bytes; unknownFields() and the cached
    // hashCode field used below both live there.
    super(ADAPTER, unknownFields);
    this.result = result;
    this.userInfo = userInfo;
    this.push = push;
    this.registerReq = registerReq;
    this.registerRes = registerRes;
    this.unregisterReq = unregisterReq;
    this.appDataChangeReq = appDataChangeReq;
    this.terminateReq = terminateReq;
    this.foregroundReq = foregroundReq;
    this.loginReq = loginReq;
    this.loginRes = loginRes;
    this.heartBeatReq = heartBeatReq;
    this.heartBeatRes = heartBeatRes;
    this.logoutReq = logoutReq;
    this.updateCopyReq = updateCopyReq;
    this.payReq = payReq;
    this.payRes = payRes;
    this.exitReq = exitReq;
    this.exitRes = exitRes;
    this.reportRes = reportRes;
  }

  /**
   * Returns a builder pre-filled with this message's values, so a caller can change a few fields
   * and build a new message. The nested messages are shared by reference, not copied.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.userInfo = userInfo;
    builder.push = push;
    builder.registerReq = registerReq;
    builder.registerRes = registerRes;
    builder.unregisterReq = unregisterReq;
    builder.appDataChangeReq = appDataChangeReq;
    builder.terminateReq = terminateReq;
    builder.foregroundReq = foregroundReq;
    builder.loginReq = loginReq;
    builder.loginRes = loginRes;
    builder.heartBeatReq = heartBeatReq;
    builder.heartBeatRes = heartBeatRes;
    builder.logoutReq = logoutReq;
    builder.updateCopyReq = updateCopyReq;
    builder.payReq = payReq;
    builder.payRes = payRes;
    builder.exitReq = exitReq;
    builder.exitRes = exitRes;
    builder.reportRes = reportRes;
    // Unknown bytes are carried over so a rebuilt message keeps fields this class could not
    // decode; the Builder(LocalProtoBody) constructor does not do this.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown bytes and all twenty fields match, with the
   * unknown bytes checked first. Fields are compared through Internal.equals, so a field that is
   * null on both sides counts as a match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof is false for null, so equals(null) returns false here rather than throwing.
    if (!(other instanceof LocalProtoBody)) return false;
    LocalProtoBody o = (LocalProtoBody) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(userInfo, o.userInfo)
        && Internal.equals(push, o.push)
        && Internal.equals(registerReq, o.registerReq)
        && Internal.equals(registerRes, o.registerRes)
        && Internal.equals(unregisterReq, o.unregisterReq)
        && Internal.equals(appDataChangeReq, o.appDataChangeReq)
        && Internal.equals(terminateReq, o.terminateReq)
        && Internal.equals(foregroundReq, o.foregroundReq)
        && Internal.equals(loginReq, o.loginReq)
        && Internal.equals(loginRes, o.loginRes)
        && Internal.equals(heartBeatReq, o.heartBeatReq)
        && Internal.equals(heartBeatRes, o.heartBeatRes)
        && Internal.equals(logoutReq, o.logoutReq)
        && Internal.equals(updateCopyReq, o.updateCopyReq)
        && Internal.equals(payReq, o.payReq)
        && Internal.equals(payRes, o.payRes)
        && Internal.equals(exitReq, o.exitReq)
        && Internal.equals(exitRes, o.exitRes)
        && Internal.equals(reportRes, o.reportRes);
  }

  /**
   * Computes the hash once and caches it in the base class field, where 0 means not yet computed.
   * A message whose hash really is 0 therefore recomputes it on every call, still getting the same
   * value.
   */
  @Override
  public int hashCode() {
    // This local variable shadows the result field, which is why the first field below has to be
    // read as this.result.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, a null field adding 0, and
      // int overflow simply wraps. For example, with unknown-bytes hash h and every field null,
      // this step gives h*37 and the last one h*37^20 modulo 2^32. The order of these lines
      // affects the hash value but not equality.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
      result = result * 37 + (push != null ? push.hashCode() : 0);
      result = result * 37 + (registerReq != null ? registerReq.hashCode() : 0);
      result = result * 37 + (registerRes != null ? registerRes.hashCode() : 0);
      result = result * 37 + (unregisterReq != null ? unregisterReq.hashCode() : 0);
      result = result * 37 + (appDataChangeReq != null ? appDataChangeReq.hashCode() : 0);
      result = result * 37 + (terminateReq != null ? terminateReq.hashCode() : 0);
      result = result * 37 + ((foregroundReq != null ? foregroundReq.hashCode() : 0));
      result = result * 37 + (loginReq != null ? loginReq.hashCode() : 0);
      result = result * 37 + (loginRes != null ? loginRes.hashCode() : 0);
      result = result * 37 + (heartBeatReq != null ? heartBeatReq.hashCode() : 0);
      result = result * 37 + (heartBeatRes != null ? heartBeatRes.hashCode() : 0);
      result = result * 37 + (logoutReq != null ? logoutReq.hashCode() : 0);
      result = result * 37 + (updateCopyReq != null ? updateCopyReq.hashCode() : 0);
      result = result * 37 + (payReq != null ? payReq.hashCode() : 0);
      result = result * 37 + (payRes != null ? payRes.hashCode() : 0);
      result = result * 37 + (exitReq != null ? exitReq.hashCode() : 0);
      result = result * 37 + (exitRes != null ? exitRes.hashCode() : 0);
      result = result * 37 + (reportRes != null ? reportRes.hashCode() : 0);
      // Stored only once the whole sum is known; a caller that still sees 0 just computes the same
      // value again.
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in tag order. Each entry is appended with a leading ", " and the
   * first two characters are then replaced by the opening text. For example, with only payReq set,
   * ", payReq=X" becomes "LocalProtoBody{payReq=X}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    if (push != null) builder.append(", push=").append(push);
    if (registerReq != null) builder.append(", registerReq=").append(registerReq);
    if (registerRes != null) builder.append(", registerRes=").append(registerRes);
    if (unregisterReq != null) builder.append(", unregisterReq=").append(unregisterReq);
    if (appDataChangeReq != null) builder.append(", appDataChangeReq=").append(appDataChangeReq);
    if (terminateReq != null) builder.append(", terminateReq=").append(terminateReq);
    if (foregroundReq != null) builder.append(", foregroundReq=").append(foregroundReq);
    if (loginReq != null) builder.append(", loginReq=").append(loginReq);
    if (loginRes != null) builder.append(", loginRes=").append(loginRes);
    if (heartBeatReq != null) builder.append(", heartBeatReq=").append(heartBeatReq);
    if (heartBeatRes != null) builder.append(", heartBeatRes=").append(heartBeatRes);
    if (logoutReq != null) builder.append(", logoutReq=").append(logoutReq);
    if (updateCopyReq != null) builder.append(", updateCopyReq=").append(updateCopyReq);
    if (payReq != null) builder.append(", payReq=").append(payReq);
    if (payRes != null) builder.append(", payRes=").append(payRes);
    if (exitReq != null) builder.append(", exitReq=").append(exitReq);
    if (exitRes != null) builder.append(", exitRes=").append(exitRes);
    if (reportRes != null) builder.append(", reportRes=").append(reportRes);
    // When no field is set the builder is empty, and StringBuilder.replace clamps the end index 2
    // to the length 0, so the output is LocalProtoBody{} rather than an exception.
    return builder.replace(0, 2, "LocalProtoBody{").append('}').toString();
  }

  /**
   * Wire adapter for this message. LENGTH_DELIMITED is the wire type this message uses when it is
   * nested inside another message, where it is written as a length prefix followed by its bytes.
   */
  static final class ProtoAdapter_LocalProtoBody extends ProtoAdapter<LocalProtoBody> {
    ProtoAdapter_LocalProtoBody() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalProtoBody.class);
    }

    /**
     * Must equal the byte count that encode writes, because Wire uses it for length prefixes. Each
     * non-null field adds its key, its length prefix and its body, while a null field adds 0.
     * Every tag here lies between 16 and 2047, so each key takes two bytes. For example, tag 16
     * with the length-delimited type gives (16<<3)|2 = 130, which needs two varint bytes, and tag
     * 1046 gives 8370, still two bytes.
     */
    @Override
    public int encodedSize(LocalProtoBody value) {
      return (value.result != null ? LocalResult.ADAPTER.encodedSizeWithTag(16, value.result) : 0)
          + (value.userInfo != null ? LocalUserInfo.ADAPTER.encodedSizeWithTag(32, value.userInfo) : 0)
          + (value.push != null ? LocalPush.ADAPTER.encodedSizeWithTag(48, value.push) : 0)
          + (value.registerReq != null ? LocalRegisterReq.ADAPTER.encodedSizeWithTag(256, value.registerReq) : 0)
          + (value.registerRes != null ? LocalRegisterRes.ADAPTER.encodedSizeWithTag(257, value.registerRes) : 0)
          + (value.unregisterReq != null ? LocalUnregisterReq.ADAPTER.encodedSizeWithTag(258, value.unregisterReq) : 0)
          + (value.appDataChangeReq != null ? LocalAppDataChangeReq.ADAPTER.encodedSizeWithTag(259, value.appDataChangeReq) : 0)
          + (value.terminateReq != null ? LocalAppTerminateReq.ADAPTER.encodedSizeWithTag(260, value.terminateReq) : 0)
          + (value.foregroundReq != null ? LocalAppForegroundReq.ADAPTER.encodedSizeWithTag(261, value.foregroundReq) : 0)
          + (value.loginReq != null ? LocalLoginReq.ADAPTER.encodedSizeWithTag(512, value.loginReq) : 0)
          + (value.loginRes != null ? LocalLoginRes.ADAPTER.encodedSizeWithTag(513, value.loginRes) : 0)
          + (value.heartBeatReq != null ? LocalHeartBeatReq.ADAPTER.encodedSizeWithTag(514, value.heartBeatReq) : 0)
          + (value.heartBeatRes != null ? LocalHeartBeatRes.ADAPTER.encodedSizeWithTag(515, value.heartBeatRes) : 0)
          + (value.logoutReq != null ? LocalLogoutReq.ADAPTER.encodedSizeWithTag(516, value.logoutReq) : 0)
          + (value.updateCopyReq != null ? LocalUpdateCopyGameReq.ADAPTER.encodedSizeWithTag(769, value.updateCopyReq) : 0)
          + (value.payReq != null ? LocalPayReq.ADAPTER.encodedSizeWithTag(1025, value.payReq) : 0)
          + (value.payRes != null ? LocalPayRes.ADAPTER.encodedSizeWithTag(1026, value.payRes) : 0)
          + (value.exitReq != null ? LocalExitReq.ADAPTER.encodedSizeWithTag(1036, value.exitReq) : 0)
          + (value.exitRes != null ? LocalExitRes.ADAPTER.encodedSizeWithTag(1037, value.exitRes) : 0)
          + (value.reportRes != null ? LocalReportRes.ADAPTER.encodedSizeWithTag(1046, value.reportRes) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the set fields in ascending tag order and then the unknown bytes as they are. Unknown
     * fields therefore always come after the known ones, whatever position they had when the
     * message was decoded.
     */
    @Override
    public void encode(ProtoWriter writer, LocalProtoBody value) throws IOException {
      if (value.result != null) LocalResult.ADAPTER.encodeWithTag(writer, 16, value.result);
      if (value.userInfo != null) LocalUserInfo.ADAPTER.encodeWithTag(writer, 32, value.userInfo);
      if (value.push != null) LocalPush.ADAPTER.encodeWithTag(writer, 48, value.push);
      if (value.registerReq != null) LocalRegisterReq.ADAPTER.encodeWithTag(writer, 256, value.registerReq);
      if (value.registerRes != null) LocalRegisterRes.ADAPTER.encodeWithTag(writer, 257, value.registerRes);
      if (value.unregisterReq != null) LocalUnregisterReq.ADAPTER.encodeWithTag(writer, 258, value.unregisterReq);
      if (value.appDataChangeReq != null) LocalAppDataChangeReq.ADAPTER.encodeWithTag(writer, 259, value.appDataChangeReq);
      if (value.terminateReq != null) LocalAppTerminateReq.ADAPTER.encodeWithTag(writer, 260, value.terminateReq);
      if (value.foregroundReq != null) LocalAppForegroundReq.ADAPTER.encodeWithTag(writer, 261, value.foregroundReq);
      if (value.loginReq != null) LocalLoginReq.ADAPTER.encodeWithTag(writer, 512, value.loginReq);
      if (value.loginRes != null) LocalLoginRes.ADAPTER.encodeWithTag(writer, 513, value.loginRes);
      if (value.heartBeatReq != null) LocalHeartBeatReq.ADAPTER.encodeWithTag(writer, 514, value.heartBeatReq);
      if (value.heartBeatRes != null) LocalHeartBeatRes.ADAPTER.encodeWithTag(writer, 515, value.heartBeatRes);
      if (value.logoutReq != null) LocalLogoutReq.ADAPTER.encodeWithTag(writer, 516, value.logoutReq);
      if (value.updateCopyReq != null) LocalUpdateCopyGameReq.ADAPTER.encodeWithTag(writer, 769, value.updateCopyReq);
      if (value.payReq != null) LocalPayReq.ADAPTER.encodeWithTag(writer, 1025, value.payReq);
      if (value.payRes != null) LocalPayRes.ADAPTER.encodeWithTag(writer, 1026, value.payRes);
      if (value.exitReq != null) LocalExitReq.ADAPTER.encodeWithTag(writer, 1036, value.exitReq);
      if (value.exitRes != null) LocalExitRes.ADAPTER.encodeWithTag(writer, 1037, value.exitRes);
      if (value.reportRes != null) LocalReportRes.ADAPTER.encodeWithTag(writer, 1046, value.reportRes);
      // For a message built fresh through the convenience constructor or an empty Builder, this
      // adds nothing.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message, setting each known field
     * through the builder. A tag that never appears leaves its field null.
     */
    @Override
    public LocalProtoBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage; the pair keeps reading
      // within this message's bytes when it is nested in another message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the builder keeps the later decoded value, because each setter
          // replaces the earlier one instead of merging it.
          case 16: builder.result(LocalResult.ADAPTER.decode(reader)); break;
          case 32: builder.userInfo(LocalUserInfo.ADAPTER.decode(reader)); break;
          case 48: builder.push(LocalPush.ADAPTER.decode(reader)); break;
          case 256: builder.registerReq(LocalRegisterReq.ADAPTER.decode(reader)); break;
          case 257: builder.registerRes(LocalRegisterRes.ADAPTER.decode(reader)); break;
          case 258: builder.unregisterReq(LocalUnregisterReq.ADAPTER.decode(reader)); break;
          case 259: builder.appDataChangeReq(LocalAppDataChangeReq.ADAPTER.decode(reader)); break;
          case 260: builder.terminateReq(LocalAppTerminateReq.ADAPTER.decode(reader)); break;
          case 261: builder.foregroundReq(LocalAppForegroundReq.ADAPTER.decode(reader)); break;
          case 512: builder.loginReq(LocalLoginReq.ADAPTER.decode(reader)); break;
          case 513: builder.loginRes(LocalLoginRes.ADAPTER.decode(reader)); break;
          case 514: builder.heartBeatReq(LocalHeartBeatReq.ADAPTER.decode(reader)); break;
          case 515: builder.heartBeatRes(LocalHeartBeatRes.ADAPTER.decode(reader)); break;
          case 516: builder.logoutReq(LocalLogoutReq.ADAPTER.decode(reader)); break;
          case 769: builder.updateCopyReq(LocalUpdateCopyGameReq.ADAPTER.decode(reader)); break;
          case 1025: builder.payReq(LocalPayReq.ADAPTER.decode(reader)); break;
          case 1026: builder.payRes(LocalPayRes.ADAPTER.decode(reader)); break;
          case 1036: builder.exitReq(LocalExitReq.ADAPTER.decode(reader)); break;
          case 1037: builder.exitRes(LocalExitRes.ADAPTER.decode(reader)); break;
          case 1046: builder.reportRes(LocalReportRes.ADAPTER.decode(reader)); break;
          // A tag not listed, such as 300, is not dropped. Its wire encoding is peeked, one raw
          // value is read, and the pair is stored as an unknown field that encode writes back
          // later.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked encoding consumes exactly that one value, leaving the
            // reader at the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build turns the collected unknown fields into this message's unknown bytes.
      return builder.build();
    }

    /**
     * Returns a copy in which each non-null nested message is replaced by its own adapter's
     * redacted form and all unknown fields are removed; null fields stay null. The original
     * message is left unchanged.
     */
    @Override
    public LocalProtoBody redact(LocalProtoBody value) {
      Builder builder = value.newBuilder();
      if (builder.result != null) builder.result = LocalResult.ADAPTER.redact(builder.result);
      if (builder.userInfo != null) builder.userInfo = LocalUserInfo.ADAPTER.redact(builder.userInfo);
      if (builder.push != null) builder.push = LocalPush.ADAPTER.redact(builder.push);
      if (builder.registerReq != null) builder.registerReq = LocalRegisterReq.ADAPTER.redact(builder.registerReq);
      if (builder.registerRes != null) builder.registerRes = LocalRegisterRes.ADAPTER.redact(builder.registerRes);
      if (builder.unregisterReq != null) builder.unregisterReq = LocalUnregisterReq.ADAPTER.redact(builder.unregisterReq);
      if (builder.appDataChangeReq != null) builder.appDataChangeReq = LocalAppDataChangeReq.ADAPTER.redact(builder.appDataChangeReq);
      if (builder.terminateReq != null) builder.terminateReq = LocalAppTerminateReq.ADAPTER.redact(builder.terminateReq);
      if (builder.foregroundReq != null) builder.foregroundReq = LocalAppForegroundReq.ADAPTER.redact(builder.foregroundReq);
      if (builder.loginReq != null) builder.loginReq = LocalLoginReq.ADAPTER.redact(builder.loginReq);
      if (builder.loginRes != null) builder.loginRes = LocalLoginRes.ADAPTER.redact(builder.loginRes);
      if (builder.heartBeatReq != null) builder.heartBeatReq = LocalHeartBeatReq.ADAPTER.redact(builder.heartBeatReq);
      if (builder.heartBeatRes != null) builder.heartBeatRes = LocalHeartBeatRes.ADAPTER.redact(builder.heartBeatRes);
      if (builder.logoutReq != null) builder.logoutReq = LocalLogoutReq.ADAPTER.redact(builder.logoutReq);
      if (builder.updateCopyReq != null) builder.updateCopyReq = LocalUpdateCopyGameReq.ADAPTER.redact(builder.updateCopyReq);
      if (builder.payReq != null) builder.payReq = LocalPayReq.ADAPTER.redact(builder.payReq);
      if (builder.payRes != null) builder.payRes = LocalPayRes.ADAPTER.redact(builder.payRes);
      if (builder.exitReq != null) builder.exitReq = LocalExitReq.ADAPTER.redact(builder.exitReq);
      if (builder.exitRes != null) builder.exitRes = LocalExitRes.ADAPTER.redact(builder.exitRes);
      if (builder.reportRes != null) builder.reportRes = LocalReportRes.ADAPTER.redact(builder.reportRes);
      // Unknown fields are dropped entirely, so a redacted message never writes them out again.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message. Its public fields can be set directly or through the
   * chaining setters, and build copies them into a new immutable LocalProtoBody. No setter checks
   * its argument, so passing null clears a field.
   */
  public static final class Builder extends Message.Builder<LocalProtoBody, Builder> {
    public LocalResult result;

    public LocalUserInfo userInfo;

    public LocalPush push;

    public LocalRegisterReq registerReq;

    public LocalRegisterRes registerRes;

    public LocalUnregisterReq unregisterReq;

    public LocalAppDataChangeReq appDataChangeReq;

    public LocalAppTerminateReq terminateReq;

    public LocalAppForegroundReq foregroundReq;

    public LocalLoginReq loginReq;

    public LocalLoginRes loginRes;

    public LocalHeartBeatReq heartBeatReq;

    public LocalHeartBeatRes heartBeatRes;

    public LocalLogoutReq logoutReq;

    public LocalUpdateCopyGameReq updateCopyReq;

    public LocalPayReq payReq;

    public LocalPayRes payRes;

    public LocalExitReq exitReq;

    public LocalExitRes exitRes;

    public LocalReportRes reportRes;

    /**
     * Starts with every field null and no unknown fields, so an immediate build gives a message
     * that encodes to zero bytes.
     */
    public Builder() {
    }

    /**
     * Copies the twenty field references from message, or leaves the builder empty when message is
     * null. Unlike newBuilder, it does not copy unknown fields, so a message rebuilt this way
     * loses them.
     */
    public Builder(LocalProtoBody message) {
      if (message == null) return;
      this.result = message.result;
      this.userInfo = message.userInfo;
      this.push = message.push;
      this.registerReq = message.registerReq;
      this.registerRes = message.registerRes;
      this.unregisterReq = message.unregisterReq;
      this.appDataChangeReq = message.appDataChangeReq;
      this.terminateReq = message.terminateReq;
      this.foregroundReq = message.foregroundReq;
      this.loginReq = message.loginReq;
      this.loginRes = message.loginRes;
      this.heartBeatReq = message.heartBeatReq;
      this.heartBeatRes = message.heartBeatRes;
      this.logoutReq = message.logoutReq;
      this.updateCopyReq = message.updateCopyReq;
      this.payReq = message.payReq;
      this.payRes = message.payRes;
      this.exitReq = message.exitReq;
      this.exitRes = message.exitRes;
      this.reportRes = message.reportRes;
    }

    /**
     * Each setter stores its argument as is and returns this, so calls can be chained, for example
     * new Builder().loginReq(r).heartBeatReq(h).build().
     */
    public Builder result(LocalResult result) {
      this.result = result;
      return this;
    }

    public Builder userInfo(LocalUserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder push(LocalPush push) {
      this.push = push;
      return this;
    }

    public Builder registerReq(LocalRegisterReq registerReq) {
      this.registerReq = registerReq;
      return this;
    }

    public Builder registerRes(LocalRegisterRes registerRes) {
      this.registerRes = registerRes;
      return this;
    }

    public Builder unregisterReq(LocalUnregisterReq unregisterReq) {
      this.unregisterReq = unregisterReq;
      return this;
    }

    public Builder appDataChangeReq(LocalAppDataChangeReq appDataChangeReq) {
      this.appDataChangeReq = appDataChangeReq;
      return this;
    }

    public Builder terminateReq(LocalAppTerminateReq terminateReq) {
      this.terminateReq = terminateReq;
      return this;
    }

    /**
     * Behaves like the other setters, writing the foregroundReq field that encode sends under tag
     * 261.
     */
    public Builder foregroundReq(LocalAppForegroundReq req) {
      this.foregroundReq = req;
      return this;
    }

    public Builder loginReq(LocalLoginReq loginReq) {
      this.loginReq = loginReq;
      return this;
    }

    public Builder loginRes(LocalLoginRes loginRes) {
      this.loginRes = loginRes;
      return this;
    }

    public Builder heartBeatReq(LocalHeartBeatReq heartBeatReq) {
      this.heartBeatReq = heartBeatReq;
      return this;
    }

    public Builder heartBeatRes(LocalHeartBeatRes heartBeatRes) {
      this.heartBeatRes = heartBeatRes;
      return this;
    }

    public Builder logoutReq(LocalLogoutReq logoutReq) {
      this.logoutReq = logoutReq;
      return this;
    }

    public Builder updateCopyReq(LocalUpdateCopyGameReq updateCopyReq) {
      this.updateCopyReq = updateCopyReq;
      return this;
    }

    public Builder payReq(LocalPayReq payReq) {
      this.payReq = payReq;
      return this;
    }

    public Builder payRes(LocalPayRes payRes) {
      this.payRes = payRes;
      return this;
    }

    public Builder exitReq(LocalExitReq exitReq) {
      this.exitReq = exitReq;
      return this;
    }

    public Builder exitRes(LocalExitRes exitRes) {
      this.exitRes = exitRes;
      return this;
    }

    /**
     * Last setter, for the highest tag, 1046; a new field needs its own setter here as well as a
     * builder field.
     */
    public Builder reportRes(LocalReportRes reportRes) {
      this.reportRes = reportRes;
      return this;
    }

    /**
     * Creates a new message from the current values on every call, so one builder can produce
     * several messages. buildUnknownFields supplies the bytes gathered through addUnknownField or
     * addUnknownFields.
     */
    @Override
    public LocalProtoBody build() {
      return new LocalProtoBody(result, userInfo, push, registerReq, registerRes, unregisterReq,
          appDataChangeReq, terminateReq, foregroundReq, loginReq, loginRes, heartBeatReq, heartBeatRes, logoutReq,
          updateCopyReq, payReq, payRes, exitReq, exitRes, reportRes, super.buildUnknownFields());
    }
  }
}
