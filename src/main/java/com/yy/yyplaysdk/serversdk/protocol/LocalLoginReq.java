/*
 * Defines a Wire protobuf message that declares no fields, acting as an empty request body.
 * Anything present on the wire is kept as unknown-field bytes. Decoding stores every tag through
 * the builder, encoding writes the same bytes back, and the Parcelable CREATOR reuses that
 * adapter. An instance from the no-argument constructor encodes to zero bytes.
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

public final class LocalLoginReq extends AndroidMessage<LocalLoginReq, LocalLoginReq.Builder> {
  /**
   * Must stay above CREATOR, because newCreator reads it while the class initializes and a later
   * declaration would still be null then.
   */
  public static final ProtoAdapter<LocalLoginReq> ADAPTER = new ProtoAdapter_LocalLoginReq();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<LocalLoginReq> CREATOR
      = AndroidMessage.newCreator(ADAPTER);

  public LocalLoginReq() {
    this(ByteString.EMPTY);
  }

  /**
   * unknownFields is all the state this type holds; newBuilder copies it out, and build passes it
   * back here.
   */
  public LocalLoginReq(ByteString unknownFields) {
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
    return other instanceof LocalLoginReq;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder starts empty, so the output is always LocalLoginReq{}.
    return builder.replace(0, 2, "LocalLoginReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalLoginReq, Builder> {
    public Builder() {
    }

    @Override
    public LocalLoginReq build() {
      return new LocalLoginReq(super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalLoginReq extends ProtoAdapter<LocalLoginReq> {
    ProtoAdapter_LocalLoginReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalLoginReq.class);
    }

    @Override
    public int encodedSize(LocalLoginReq value) {
      // Matches encode, which writes nothing but these bytes, so this is zero for an instance with
      // no unknown fields.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalLoginReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalLoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Every tag reaches default, so each one is preserved by its wire type rather than
        // dropped.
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
    public LocalLoginReq redact(LocalLoginReq value) {
      // Clearing unknown fields leaves a message that encodes to zero bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
