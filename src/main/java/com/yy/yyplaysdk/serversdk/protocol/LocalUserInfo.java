/*
 * Wire protobuf message describing a game user: a required uid and six optional fields for nick,
 * portrait, signature, level, account and gender. Optional fields use null to mean absent, and
 * every method treats null that way: encode and encodedSize skip them, hashCode adds 0, toString
 * omits them and equals compares them null-safely. Decoding fills a Builder tag by tag, keeping
 * unknown tags, and Builder.build refuses a missing uid. Android Parcels carry the same protobuf
 * bytes through CREATOR.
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

public final class LocalUserInfo extends AndroidMessage<LocalUserInfo, LocalUserInfo.Builder> {
  /**
   * Single codec instance used by encoding, decoding, CREATOR and the base Message methods.
   */
  public static final ProtoAdapter<LocalUserInfo> ADAPTER = new ProtoAdapter_LocalUserInfo();

  public static final Parcelable.Creator<LocalUserInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by decode or build here: an absent optional field stays null.
   */
  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICK = "";

  public static final String DEFAULT_PORTRAIT = "";

  public static final String DEFAULT_SIGNATURE = "";

  public static final Integer DEFAULT_LEVEL = 0;

  public static final String DEFAULT_ACCOUNT = "";

  public static final Integer DEFAULT_GENDER = 0;

  /**
   * uid is protobuf uint64 held in a signed Long, so values above Long.MAX_VALUE show up as
   * negative numbers in Java.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Long uid;

  /**
   * 游戏昵称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  @Nullable
  public final String nick;

  /**
   * 游戏头像地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  @Nullable
  public final String portrait;

  /**
   * 游戏用户签名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  @Nullable
  public final String signature;

  /**
   * 游戏用户等级
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  @Nullable
  public final Integer level;

  /**
   * 游戏账号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  @Nullable
  public final String account;

  /**
   * 用户性别，可以为空
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  @Nullable
  public final Integer gender;

  public LocalUserInfo(Long uid, @Nullable String nick, @Nullable String portrait, @Nullable String signature, @Nullable Integer level, @Nullable String account, @Nullable Integer gender) {
    this(uid, nick, portrait, signature, level, account, gender, ByteString.EMPTY);
  }

  public LocalUserInfo(Long uid, @Nullable String nick, @Nullable String portrait, @Nullable String signature, @Nullable Integer level, @Nullable String account, @Nullable Integer gender, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uid = uid;
    this.nick = nick;
    this.portrait = portrait;
    this.signature = signature;
    this.level = level;
    this.account = account;
    this.gender = gender;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uid = uid;
    builder.nick = nick;
    builder.portrait = portrait;
    builder.signature = signature;
    builder.level = level;
    builder.account = account;
    builder.gender = gender;
    // Unknown tags are carried over so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalUserInfo)) return false;
    LocalUserInfo o = (LocalUserInfo) other;
    // uid is compared with equals directly because build never lets it be null; the optional
    // fields go through Internal.equals so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && uid.equals(o.uid)
        && Internal.equals(nick, o.nick)
        && Internal.equals(portrait, o.portrait)
        && Internal.equals(signature, o.signature)
        && Internal.equals(level, o.level)
        && Internal.equals(account, o.account)
        && Internal.equals(gender, o.gender);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the base class field and computed while it is 0. Each step multiplies
    // by 37 and adds the next field hash, a null field adding 0, so with only uid set the result
    // is h*37^7 + uid.hashCode()*37^6, where h is the unknown-field hash and int overflow wraps.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (portrait != null ? portrait.hashCode() : 0);
      result = result * 37 + (signature != null ? signature.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // uid is always written first, so the leading ", " that replace strips below is always there.
    builder.append(", uid=").append(uid);
    if (nick != null) builder.append(", nick=").append(nick);
    if (portrait != null) builder.append(", portrait=").append(portrait);
    if (signature != null) builder.append(", signature=").append(signature);
    if (level != null) builder.append(", level=").append(level);
    if (account != null) builder.append(", account=").append(account);
    if (gender != null) builder.append(", gender=").append(gender);
    // E.g. uid 5 and nick "a" with the rest null gives LocalUserInfo{uid=5, nick=a}.
    return builder.replace(0, 2, "LocalUserInfo{").append('}').toString();
  }

  static final class ProtoAdapter_LocalUserInfo extends ProtoAdapter<LocalUserInfo> {
    ProtoAdapter_LocalUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalUserInfo.class);
    }

    @Override
    public int encodedSize(LocalUserInfo value) {
      // Must match encode exactly: uid is always counted and each null optional field counts 0. A
      // negative level or gender costs a 10-byte varint because int32 is sign-extended to 64 bits.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick) : 0)
          + (value.portrait != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.portrait) : 0)
          + (value.signature != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.signature) : 0)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.level) : 0)
          + (value.account != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.account) : 0)
          + (value.gender != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.gender) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalUserInfo value) throws IOException {
      // Fields are written in tag order 1 to 7, then the raw unknown bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick);
      if (value.portrait != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.portrait);
      if (value.signature != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.signature);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level);
      if (value.account != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.account);
      if (value.gender != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.gender);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to restore the reader's limit after
      // this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later setter call overwrites the earlier value.
          case 1: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.portrait(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.signature(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.account(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.gender(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and kept so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 1 was absent; the optional fields may stay null.
      return builder.build();
    }

    @Override
    public LocalUserInfo redact(LocalUserInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; no field here is marked redacted, so all seven values
      // stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LocalUserInfo, Builder> {
    /**
     * Mutable staging fields, all null until set; build copies them into an immutable message.
     */
    public Long uid;

    public String nick;

    public String portrait;

    public String signature;

    public Integer level;

    public String account;

    public Integer gender;

    public Builder() {
    }

    public Builder uid(Long uid) {
      // Setters accept null, which leaves or makes the field absent, and return the builder for
      // chaining.
      this.uid = uid;
      return this;
    }

    /**
     * 游戏昵称
     */
    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 游戏头像地址
     */
    public Builder portrait(String portrait) {
      this.portrait = portrait;
      return this;
    }

    /**
     * 游戏用户签名
     */
    public Builder signature(String signature) {
      this.signature = signature;
      return this;
    }

    /**
     * 游戏用户等级
     */
    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    /**
     * 游戏账号
     */
    public Builder account(String account) {
      this.account = account;
      return this;
    }

    /**
     * 用户性别，可以为空
     */
    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    @Override
    public LocalUserInfo build() {
      // uid is required; building without it throws Wire's missing-field exception instead of
      // producing a message.
      if (uid == null) {
        throw Internal.missingRequiredFields(uid, "uid");
      }
      // buildUnknownFields collects the tags added during decode or copied in by newBuilder.
      return new LocalUserInfo(uid, nick, portrait, signature, level, account, gender, super.buildUnknownFields());
    }
  }
}
