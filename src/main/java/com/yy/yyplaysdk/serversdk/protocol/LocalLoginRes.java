/*
 * Defines a Wire protobuf message with four optional fields, each null when absent: a nested
 * LocalUserInfo (tag 1), the strings token and sessionId (tags 2 and 3), and an unsigned 32-bit
 * loginType (tag 4). Fields are final, so edits go through newBuilder and Builder.build. The
 * nested adapter writes only the non-null fields, in tag order, followed by any unknown bytes, and
 * decodes by tag into a Builder. The user info is sized, encoded, decoded and redacted through
 * LocalUserInfo.ADAPTER.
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

public final class LocalLoginRes extends AndroidMessage<LocalLoginRes, LocalLoginRes.Builder> {
  public static final ProtoAdapter<LocalLoginRes> ADAPTER = new ProtoAdapter_LocalLoginRes();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<LocalLoginRes> CREATOR
      = AndroidMessage.newCreator(ADAPTER);

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_SESSIONID = "";

  public static final Integer DEFAULT_LOGINTYPE = 0;

  /**
   * 用户基本信息
   */
  @WireField(
      tag = 1,
      adapter = "com.yy.playgamesdk.LocalUserInfo#ADAPTER"
  )
  @Nullable
  public final LocalUserInfo userinfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String sessionId;

  /**
   * UINT32 carries an unsigned 32-bit wire value in a signed Integer, so values above 2147483647
   * come back negative; for example, 4294967295 reads as -1.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer loginType;

  public LocalLoginRes(@Nullable LocalUserInfo userinfo, @Nullable String token, @Nullable String sessionId,
      @Nullable Integer loginType) {
    this(userinfo, token, sessionId, loginType, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, with no defaults applied, so a null argument stays null and is
   * left out when encoding.
   */
  public LocalLoginRes(@Nullable LocalUserInfo userinfo, @Nullable String token, @Nullable String sessionId,
      @Nullable Integer loginType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userinfo = userinfo;
    this.token = token;
    this.sessionId = sessionId;
    this.loginType = loginType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userinfo = userinfo;
    builder.token = token;
    builder.sessionId = sessionId;
    builder.loginType = loginType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalLoginRes)) return false;
    LocalLoginRes o = (LocalLoginRes) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(userinfo, o.userinfo)
        && Internal.equals(token, o.token)
        && Internal.equals(sessionId, o.sessionId)
        && Internal.equals(loginType, o.loginType);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. It folds in the unknown
    // bytes, userinfo, token, sessionId and loginType in that order, multiplying by 37 at each
    // step; a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userinfo != null ? userinfo.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      result = result * 37 + (loginType != null ? loginType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints every non-null field in tag order, including token and sessionId. For example, with
    // only loginType 2 set the result is LocalLoginRes{loginType=2}.
    StringBuilder builder = new StringBuilder();
    if (userinfo != null) builder.append(", userinfo=").append(userinfo);
    if (token != null) builder.append(", token=").append(token);
    if (sessionId != null) builder.append(", sessionId=").append(sessionId);
    if (loginType != null) builder.append(", loginType=").append(loginType);
    return builder.replace(0, 2, "LocalLoginRes{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalLoginRes, Builder> {
    public LocalUserInfo userinfo;

    public String token;

    public String sessionId;

    public Integer loginType;

    public Builder() {
    }

    /**
     * 用户基本信息
     */
    public Builder userinfo(LocalUserInfo userinfo) {
      this.userinfo = userinfo;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder loginType(Integer loginType) {
      this.loginType = loginType;
      return this;
    }

    @Override
    public LocalLoginRes build() {
      // Build does no checks, so any combination of null fields is accepted.
      return new LocalLoginRes(userinfo, token, sessionId, loginType, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalLoginRes extends ProtoAdapter<LocalLoginRes> {
    ProtoAdapter_LocalLoginRes() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalLoginRes.class);
    }

    @Override
    public int encodedSize(LocalLoginRes value) {
      // For the nested message, encodedSizeWithTag includes its own length prefix. loginType is
      // sized as an unsigned varint, so a value of 3 takes one byte plus a one-byte key ((4 << 3)
      // | 0 = 32).
      return (value.userinfo != null ? LocalUserInfo.ADAPTER.encodedSizeWithTag(1, value.userinfo) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + (value.sessionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sessionId) : 0)
          + (value.loginType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.loginType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalLoginRes value) throws IOException {
      // The order here is the order the bytes appear: fields 1 to 4, then the unknown bytes.
      if (value.userinfo != null) LocalUserInfo.ADAPTER.encodeWithTag(writer, 1, value.userinfo);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      if (value.sessionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sessionId);
      if (value.loginType != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.loginType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalLoginRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier user info instead of merging with it, because
          // the setter simply overwrites.
          case 1: builder.userinfo(LocalUserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sessionId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.loginType(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are kept raw by their wire type, so a re-encode preserves
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LocalLoginRes redact(LocalLoginRes value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested user info and then drops this message's unknown fields;
      // token and sessionId pass through unchanged.
      if (builder.userinfo != null) builder.userinfo = LocalUserInfo.ADAPTER.redact(builder.userinfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
