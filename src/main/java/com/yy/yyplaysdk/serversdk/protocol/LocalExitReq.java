/*
 * Defines an Android-parcelable Wire protobuf message with no declared fields, used as a bare
 * request. Its only content is whatever unknown fields were decoded. The adapter writes those
 * bytes back unchanged, so an empty instance encodes to zero bytes.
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

public final class LocalExitReq extends AndroidMessage<LocalExitReq, LocalExitReq.Builder> {
  public static final ProtoAdapter<LocalExitReq> ADAPTER = new ProtoAdapter_LocalExitReq();

  public static final Parcelable.Creator<LocalExitReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * This uses ByteString.EMPTY, so a newly made request has no unknown bytes.
   */
  public LocalExitReq() {
    this(ByteString.EMPTY);
  }

  public LocalExitReq(ByteString unknownFields) {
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
    return other instanceof LocalExitReq;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) just inserts the name and the result is
    // "LocalExitReq{}".
    return builder.replace(0, 2, "LocalExitReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalExitReq, Builder> {
    public Builder() {
    }

    @Override
    public LocalExitReq build() {
      // Only the collected unknown fields go into the new message.
      return new LocalExitReq(super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalExitReq extends ProtoAdapter<LocalExitReq> {
    ProtoAdapter_LocalExitReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalExitReq.class);
    }

    @Override
    public int encodedSize(LocalExitReq value) {
      // With no declared fields, the encoded size is exactly the unknown-field length, which is 0
      // for a new instance.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalExitReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalExitReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag read is stored as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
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
    public LocalExitReq redact(LocalExitReq value) {
      // Redaction drops every byte this message carries, leaving an empty request.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
