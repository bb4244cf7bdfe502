/*
 * Defines a Wire protobuf message with no declared fields; all it carries is whatever unrecognized
 * tags it was decoded with, held as raw bytes. The adapter reads every tag into those bytes and
 * writes them back unchanged, so both size and encoding reduce to that byte string. Builder and
 * newBuilder exist only to move those bytes between instances.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class LocalHeartBeatRes extends AndroidMessage<LocalHeartBeatRes, LocalHeartBeatRes.Builder> {
  /**
   * Must stay above CREATOR, because newCreator reads it during class initialization.
   */
  public static final ProtoAdapter<LocalHeartBeatRes> ADAPTER = new ProtoAdapter_LocalHeartBeatRes();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<LocalHeartBeatRes> CREATOR
      = AndroidMessage.newCreator(ADAPTER);

  public LocalHeartBeatRes() {
    this(ByteString.EMPTY);
  }

  public LocalHeartBeatRes(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocalHeartBeatRes;
  }

  @Override
  public int hashCode() {
    // Depends only on the unknown bytes, since there are no other fields, and is computed on every
    // call rather than stored in the inherited cache field.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The builder is empty, so replace(0, 2, ...) inserts at position 0. The output is always
    // LocalHeartBeatRes{} and never lists unknown fields.
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "LocalHeartBeatRes{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalHeartBeatRes, Builder> {
    public Builder() {
    }

    @Override
    public LocalHeartBeatRes build() {
      return new LocalHeartBeatRes(super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalHeartBeatRes extends ProtoAdapter<LocalHeartBeatRes> {
    ProtoAdapter_LocalHeartBeatRes() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalHeartBeatRes.class);
    }

    @Override
    public int encodedSize(LocalHeartBeatRes value) {
      // The whole encoding is the stored unknown bytes, so an instance from the no-argument
      // constructor encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalHeartBeatRes value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalHeartBeatRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // With no known tags, every field falls to default and is kept by its wire type as an
        // unknown field.
        switch (tag) {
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

    @Override
    public LocalHeartBeatRes redact(LocalHeartBeatRes value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields removes the only content, giving an instance that encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
