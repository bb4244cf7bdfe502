/*
 * Carries one push: an optional enum pushType, nested LocalResult and LocalStartActParam messages,
 * and a heartBeatInterval, all optional, and converts them to and from protobuf bytes through
 * Wire. ADAPTER decodes by filling a Builder tag by tag. It encodes each non-null field in tag
 * order, handing nested fields to the ADAPTER of their own type. CREATOR sends those bytes through
 * an Android Parcel. Nothing is required, so any combination of present fields, including none, is
 * accepted.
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

public final class LocalPush extends AndroidMessage<LocalPush, LocalPush.Builder> {
  public static final ProtoAdapter<LocalPush> ADAPTER = new ProtoAdapter_LocalPush();

  public static final Parcelable.Creator<LocalPush> CREATOR = newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_PUSHTYPE and DEFAULT_HEARTBEATINTERVAL are not applied by build or decode here, so an
   * absent field stays null.
   */
  public static final LocalPushType DEFAULT_PUSHTYPE = LocalPushType.PushType_InitResult;

  public static final Long DEFAULT_HEARTBEATINTERVAL = 0L;

  @WireField(
      tag = 1,
      adapter = "com.yy.playgamesdk.LocalPushType#ADAPTER"
  )
  @Nullable
  public final LocalPushType pushType;

  @WireField(
      tag = 2,
      adapter = "com.yy.playgamesdk.LocalResult#ADAPTER"
  )
  @Nullable
  public final LocalResult result;

  /**
   * Tags 16 and 32 need two-byte keys on the wire. Tag 16 as a length-delimited field gives key
   * (16 << 3) | 2 = 130 and tag 32 as a varint gives 256, both above 127, whereas tags 1 and 2 fit
   * in one byte.
   */
  @WireField(
      tag = 16,
      adapter = "com.yy.playgamesdk.LocalStartActParam#ADAPTER"
  )
  @Nullable
  public final LocalStartActParam startActParam;

  @WireField(
      tag = 32,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long heartBeatInterval;

  public LocalPush(@Nullable LocalPushType pushType, @Nullable LocalResult result, @Nullable LocalStartActParam startActParam, @Nullable Long heartBeatInterval) {
    this(pushType, result, startActParam, heartBeatInterval, ByteString.EMPTY);
  }

  public LocalPush(@Nullable LocalPushType pushType, @Nullable LocalResult result, @Nullable LocalStartActParam startActParam, @Nullable Long heartBeatInterval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pushType = pushType;
    this.result = result;
    this.startActParam = startActParam;
    this.heartBeatInterval = heartBeatInterval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pushType = pushType;
    builder.result = result;
    builder.startActParam = startActParam;
    builder.heartBeatInterval = heartBeatInterval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalPush)) return false;
    LocalPush o = (LocalPush) other;
    // Nested messages compare through their own equals, and unknown fields also count, so an extra
    // unknown tag makes otherwise equal pushes unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pushType, o.pushType)
        && Internal.equals(result, o.result)
        && Internal.equals(startActParam, o.startActParam)
        && Internal.equals(heartBeatInterval, o.heartBeatInterval);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pushType != null ? pushType.hashCode() : 0);
      // The local variable result hides the field of the same name, so this.result is needed here.
      // Writing plain result would mix the running hash into itself.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (startActParam != null ? startActParam.hashCode() : 0);
      result = result * 37 + (heartBeatInterval != null ? heartBeatInterval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pushType != null) builder.append(", pushType=").append(pushType);
    if (result != null) builder.append(", result=").append(result);
    if (startActParam != null) builder.append(", startActParam=").append(startActParam);
    if (heartBeatInterval != null) builder.append(", heartBeatInterval=").append(heartBeatInterval);
    // With every field null the buffer is empty, and StringBuilder.replace clamps the end to the
    // length, so the output is "LocalPush{}".
    return builder.replace(0, 2, "LocalPush{").append('}').toString();
  }

  static final class ProtoAdapter_LocalPush extends ProtoAdapter<LocalPush> {
    ProtoAdapter_LocalPush() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalPush.class);
    }

    @Override
    public int encodedSize(LocalPush value) {
      // This size must agree with encode byte for byte, because Wire uses it for length prefixes
      // when this message is nested. Both skip exactly the same null fields.
      return (value.pushType != null ? LocalPushType.ADAPTER.encodedSizeWithTag(1, value.pushType) : 0)
          + (value.result != null ? LocalResult.ADAPTER.encodedSizeWithTag(2, value.result) : 0)
          + (value.startActParam != null ? LocalStartActParam.ADAPTER.encodedSizeWithTag(16, value.startActParam) : 0)
          + (value.heartBeatInterval != null ? ProtoAdapter.UINT64.encodedSizeWithTag(32, value.heartBeatInterval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalPush value) throws IOException {
      if (value.pushType != null) LocalPushType.ADAPTER.encodeWithTag(writer, 1, value.pushType);
      if (value.result != null) LocalResult.ADAPTER.encodeWithTag(writer, 2, value.result);
      if (value.startActParam != null) LocalStartActParam.ADAPTER.encodeWithTag(writer, 16, value.startActParam);
      if (value.heartBeatInterval != null) ProtoAdapter.UINT64.encodeWithTag(writer, 32, value.heartBeatInterval);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A number not listed in LocalPushType makes the enum adapter throw. Catching it keeps
          // the raw number as an unknown varint under tag 1: with value 9, pushType stays null,
          // but re-encoding still writes tag 1 with 9.
          case 1: {
            try {
              builder.pushType(LocalPushType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.result(LocalResult.ADAPTER.decode(reader)); break;
          case 16: builder.startActParam(LocalStartActParam.ADAPTER.decode(reader)); break;
          case 32: builder.heartBeatInterval(ProtoAdapter.UINT64.decode(reader)); break;
          // All other tags, including 3 to 15, are read with the adapter for their wire encoding
          // and kept as unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redaction runs the two nested messages through their own adapters and drops unknown fields,
     * which also removes an unrecognised pushType number kept under tag 1. pushType and
     * heartBeatInterval are kept as they are.
     */
    @Override
    public LocalPush redact(LocalPush value) {
      Builder builder = value.newBuilder();
      if (builder.result != null) builder.result = LocalResult.ADAPTER.redact(builder.result);
      if (builder.startActParam != null) builder.startActParam = LocalStartActParam.ADAPTER.redact(builder.startActParam);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Unlike LocalProtoHead's Builder, this one has no copy constructor. Starting from an existing
   * push goes through newBuilder, which also carries its unknown fields.
   */
  public static final class Builder extends Message.Builder<LocalPush, Builder> {
    public LocalPushType pushType;

    public LocalResult result;

    public LocalStartActParam startActParam;

    public Long heartBeatInterval;

    public Builder() {
    }

    public Builder pushType(LocalPushType pushType) {
      this.pushType = pushType;
      return this;
    }

    public Builder result(LocalResult result) {
      this.result = result;
      return this;
    }

    public Builder startActParam(LocalStartActParam startActParam) {
      this.startActParam = startActParam;
      return this;
    }

    public Builder heartBeatInterval(Long heartBeatInterval) {
      this.heartBeatInterval = heartBeatInterval;
      return this;
    }

    /**
     * build performs no checks and never throws, so an empty builder yields a push with all four
     * fields null.
     */
    @Override
    public LocalPush build() {
      return new LocalPush(pushType, result, startActParam, heartBeatInterval, super.buildUnknownFields());
    }
  }
}
