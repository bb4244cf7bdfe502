/*
 * Wire protobuf message carrying one required string, the local file path, for a copy-game
 * request. The nested adapter converts it to and from bytes: decoding fills a Builder tag by tag,
 * and Builder.build rejects a message without the path. Unrecognised tags are kept as
 * unknownFields, copied by newBuilder and written back by encode, so a decode-then-encode round
 * trip preserves them.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import android.os.Parcelable;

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

public final class LocalUpdateCopyGameReq extends AndroidMessage<LocalUpdateCopyGameReq, LocalUpdateCopyGameReq.Builder> {
  /**
   * Single codec instance shared by CREATOR, encoding and decoding.
   */
  public static final ProtoAdapter<LocalUpdateCopyGameReq> ADAPTER = new ProtoAdapter_LocalUpdateCopyGameReq();

  /**
   * Parcels carry the protobuf bytes produced by ADAPTER.
   */
  public static final Parcelable.Creator<LocalUpdateCopyGameReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_FILEPATH = "";

  /**
   * 本机文件路径
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String filePath;

  public LocalUpdateCopyGameReq(String filePath) {
    this(filePath, ByteString.EMPTY);
  }

  public LocalUpdateCopyGameReq(String filePath, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.filePath = filePath;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.filePath = filePath;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalUpdateCopyGameReq)) return false;
    LocalUpdateCopyGameReq o = (LocalUpdateCopyGameReq) other;
    // filePath is compared directly, as build never yields a null path.
    return unknownFields().equals(o.unknownFields())
        && filePath.equals(o.filePath);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the base class field; 0 means not yet computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + filePath.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", filePath=").append(filePath);
    // Replaces the leading ", " with the type name, e.g. path /a gives
    // LocalUpdateCopyGameReq{filePath=/a}.
    return builder.replace(0, 2, "LocalUpdateCopyGameReq{").append('}').toString();
  }

  static final class ProtoAdapter_LocalUpdateCopyGameReq extends ProtoAdapter<LocalUpdateCopyGameReq> {
    ProtoAdapter_LocalUpdateCopyGameReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalUpdateCopyGameReq.class);
    }

    @Override
    public int encodedSize(LocalUpdateCopyGameReq value) {
      // Must equal the bytes encode writes: field 1 with its tag and length prefix, plus the raw
      // unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.filePath)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalUpdateCopyGameReq value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.filePath);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalUpdateCopyGameReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs this token to leave the reader just past this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.filePath(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 is read by its wire type and stored rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared.
      return builder.build();
    }

    @Override
    public LocalUpdateCopyGameReq redact(LocalUpdateCopyGameReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; filePath is not marked redacted, so it stays.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LocalUpdateCopyGameReq, Builder> {
    public String filePath;

    public Builder() {
    }

    /**
     * 本机文件路径
     */
    public Builder filePath(String filePath) {
      this.filePath = filePath;
      return this;
    }

    @Override
    public LocalUpdateCopyGameReq build() {
      if (filePath == null) {
        // Fails with Wire's missing-field exception rather than building a message with a null
        // path.
        throw Internal.missingRequiredFields(filePath, "filePath");
      }
      return new LocalUpdateCopyGameReq(filePath, super.buildUnknownFields());
    }
  }
}
