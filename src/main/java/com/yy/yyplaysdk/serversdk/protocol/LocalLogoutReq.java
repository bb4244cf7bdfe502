/*
 * Defines an empty protobuf message for the Wire runtime: it declares no fields, so its only
 * content is whatever unknown fields arrive on the wire. Decoding stores every tag it meets as an
 * unknown field through the Builder, and encoding writes those bytes back unchanged, so an
 * unrecognised payload survives a decode and encode round trip. ADAPTER must stay declared before
 * CREATOR, because static fields initialise in text order and the Parcelable creator is built from
 * ADAPTER.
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

/**
 * java版本协议
 */

public final class LocalLogoutReq extends AndroidMessage<LocalLogoutReq, LocalLogoutReq.Builder> {
  public static final ProtoAdapter<LocalLogoutReq> ADAPTER = new ProtoAdapter_LocalLogoutReq();

  public static final Parcelable.Creator<LocalLogoutReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public LocalLogoutReq() {
    // A fresh request carries no unknown fields, so it encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public LocalLogoutReq(ByteString unknownFields) {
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
    if (other == this) return true;
    if (!(other instanceof LocalLogoutReq)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace clamps its range to 0..0 and just inserts the prefix,
    // giving "LocalLogoutReq{}".
    return builder.replace(0, 2, "LocalLogoutReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalLogoutReq, Builder> {
    @Override
    public LocalLogoutReq build() {
      return new LocalLogoutReq(super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalLogoutReq extends ProtoAdapter<LocalLogoutReq> {
    ProtoAdapter_LocalLogoutReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalLogoutReq.class);
    }

    @Override
    public int encodedSize(LocalLogoutReq value) {
      // The size is only the stored unknown bytes, which is exactly what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalLogoutReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalLogoutReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up, and every tag falls
      // to the default branch because no field is declared.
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
    public LocalLogoutReq redact(LocalLogoutReq value) {
      Builder builder = value.newBuilder();
      // With the unknown fields dropped nothing is left, so the result always matches a message
      // from the no-argument constructor.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
