/*
 * Protobuf message with no declared fields, so its whole content is whatever unrecognised bytes it
 * carries, none for one made with the no-argument constructor. Decoding fills a Builder with those
 * bytes and build() wraps them; encoding writes them back, and CREATOR parcels through the same
 * adapter.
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

public final class LocalUnregisterReq extends AndroidMessage<LocalUnregisterReq, LocalUnregisterReq.Builder> {
  public static final ProtoAdapter<LocalUnregisterReq> ADAPTER = new ProtoAdapter_LocalUnregisterReq();

  public static final Parcelable.Creator<LocalUnregisterReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public LocalUnregisterReq() {
    this(ByteString.EMPTY);
  }

  public LocalUnregisterReq(ByteString unknownFields) {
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
    // Any instance equals any other, whatever unknown bytes either carries.
    return other instanceof LocalUnregisterReq;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, and replace clamps its end to the length, so the result is always
    // "LocalUnregisterReq{}".
    return builder.replace(0, 2, "LocalUnregisterReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalUnregisterReq, Builder> {
    @Override
    public LocalUnregisterReq build() {
      return new LocalUnregisterReq(super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalUnregisterReq extends ProtoAdapter<LocalUnregisterReq> {
    ProtoAdapter_LocalUnregisterReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalUnregisterReq.class);
    }

    @Override
    public int encodedSize(LocalUnregisterReq value) {
      // A message with no unknown bytes encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalUnregisterReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalUnregisterReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here, since no field is declared, and is kept as an unknown field.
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
    public LocalUnregisterReq redact(LocalUnregisterReq value) {
      // Clearing the unknown fields leaves nothing, so redaction always yields an empty message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
