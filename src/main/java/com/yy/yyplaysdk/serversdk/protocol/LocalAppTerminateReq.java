/*
 * Defines an Android-parcelable Wire protobuf message with two optional fields: appId, a string
 * with tag 1, and appSeq, an unsigned 32-bit game sequence number with tag 2. Instances are
 * immutable and are built through the constructors or the nested Builder. The nested adapter
 * encodes present fields in tag order, then any unknown fields that were kept from decoding. It
 * decodes back into the Builder, keeping unrecognised tags so they survive a round trip.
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

public final class LocalAppTerminateReq extends AndroidMessage<LocalAppTerminateReq, LocalAppTerminateReq.Builder> {
  /**
   * This is the single codec for the class, used by the superclass, the Parcelable CREATOR and any
   * enclosing message.
   */
  public static final ProtoAdapter<LocalAppTerminateReq> ADAPTER = new ProtoAdapter_LocalAppTerminateReq();

  public static final Parcelable.Creator<LocalAppTerminateReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_APPID and DEFAULT_APPSEQ are not applied by decode. A missing tag leaves the matching
   * field null.
   */
  public static final String DEFAULT_APPID = "";

  public static final Integer DEFAULT_APPSEQ = 0;

  /**
   * appid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String appId;

  /**
   * 游戏序列号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer appSeq;

  public LocalAppTerminateReq(@Nullable String appId, @Nullable Integer appSeq) {
    this(appId, appSeq, ByteString.EMPTY);
  }

  /**
   * unknownFields carries bytes for unrecognised tags. encode writes them after appId and appSeq.
   */
  public LocalAppTerminateReq(@Nullable String appId, @Nullable Integer appSeq, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.appSeq = appSeq;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.appSeq = appSeq;
    // Copying the unknown fields lets newBuilder().build() reproduce an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalAppTerminateReq)) return false;
    LocalAppTerminateReq o = (LocalAppTerminateReq) other;
    // Equality needs matching unknown bytes and both fields. A null field equals only another
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appId, o.appId)
        && Internal.equals(appSeq, o.appSeq);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first computation. It folds in the unknown fields, then appId,
    // then appSeq, each time multiplying by 37, with null counted as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (appSeq != null ? appSeq.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appId != null) builder.append(", appId=").append(appId);
    if (appSeq != null) builder.append(", appSeq=").append(appSeq);
    // replace(0, 2, ...) removes the leading ", " of the first present field. For appId="a" and
    // appSeq=3 this gives "LocalAppTerminateReq{appId=a, appSeq=3}".
    return builder.replace(0, 2, "LocalAppTerminateReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalAppTerminateReq, Builder> {
    public String appId;

    public Integer appSeq;

    public Builder() {
    }

    /**
     * appid
     */
    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    /**
     * 游戏序列号
     */
    public Builder appSeq(Integer appSeq) {
      this.appSeq = appSeq;
      return this;
    }

    @Override
    public LocalAppTerminateReq build() {
      // There are no required fields, so build never throws. Either field may be null.
      return new LocalAppTerminateReq(appId, appSeq, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalAppTerminateReq extends ProtoAdapter<LocalAppTerminateReq> {
    ProtoAdapter_LocalAppTerminateReq() {
      // As a nested field, this message is written as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, LocalAppTerminateReq.class);
    }

    @Override
    public int encodedSize(LocalAppTerminateReq value) {
      // For appId="abc" and appSeq=7: the string takes 1 key + 1 length + 3 bytes, which is 5, and
      // the uint32 takes 1 key + 1 value, which is 2. The total is 7 plus the unknown bytes.
      return (value.appId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId) : 0)
          + (value.appSeq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.appSeq) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalAppTerminateReq value) throws IOException {
      if (value.appId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      if (value.appSeq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.appSeq);
      // Unknown fields always come last, whatever their tag numbers were in the original input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalAppTerminateReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag reports -1 at the end of this message. A repeated tag
      // overwrites the earlier value in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.appSeq(ProtoAdapter.UINT32.decode(reader)); break;
          // Other tags are decoded with the raw adapter for their wire type and stored, not
          // discarded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the scope opened by beginMessage before the Builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LocalAppTerminateReq redact(LocalAppTerminateReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. appId and appSeq pass through redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
