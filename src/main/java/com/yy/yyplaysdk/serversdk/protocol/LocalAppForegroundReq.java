/*
 * Defines an Android-parcelable Wire protobuf message with one optional unsigned 32-bit field,
 * isForeground. Its comment gives the values: 0 means background and 1 means foreground. Instances
 * are immutable and are made through the constructors or the nested Builder. The nested adapter
 * turns them into protobuf bytes and back. Any field tag the adapter does not recognise is kept as
 * unknownFields, so the message can be re-encoded without losing data.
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

public final class LocalAppForegroundReq extends AndroidMessage<LocalAppForegroundReq, LocalAppForegroundReq.Builder> {
  /**
   * This is the single codec for the class. The superclass constructor, the Parcelable CREATOR and
   * every nested-message encoding go through it.
   */
  public static final ProtoAdapter<LocalAppForegroundReq> ADAPTER = new ProtoAdapter_LocalAppForegroundReq();

  /**
   * Parcels carry the protobuf bytes written by ADAPTER, so parceling and unparceling use the same
   * wire format as the network.
   */
  public static final Parcelable.Creator<LocalAppForegroundReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * No method in this class reads this constant. A decode without tag 1 leaves isForeground null
   * rather than 0.
   */
  public static final Integer DEFAULT_ISFOREGROUND = 0;

  /**
   * 0：后台 1：前台 
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer isForeground;

  public LocalAppForegroundReq(@Nullable Integer isForeground) {
    this(isForeground, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags that were not recognised. They are written back out
   * after the known field on encode.
   */
  public LocalAppForegroundReq(@Nullable Integer isForeground, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isForeground = isForeground;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isForeground = isForeground;
    // Unknown fields are carried over so that a build() straight after newBuilder() gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalAppForegroundReq)) return false;
    LocalAppForegroundReq o = (LocalAppForegroundReq) other;
    // Two messages are equal only if both the field and the preserved unknown bytes match.
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isForeground, o.isForeground);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet. A hash
    // that really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isForeground != null ? isForeground.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isForeground != null) builder.append(", isForeground=").append(isForeground);
    // Each present field is prefixed with ", ", and the first two characters are replaced with the
    // class name. For isForeground=1 this gives "LocalAppForegroundReq{isForeground=1}". With a
    // null field the result is "LocalAppForegroundReq{}".
    return builder.replace(0, 2, "LocalAppForegroundReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalAppForegroundReq, Builder> {
    public Integer isForeground;

    public Builder() {
    }

    /**
     * 0：后台 1：前台 
     */
    public Builder isForeground(Integer isForeground) {
      this.isForeground = isForeground;
      return this;
    }

    @Override
    public LocalAppForegroundReq build() {
      return new LocalAppForegroundReq(isForeground, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalAppForegroundReq extends ProtoAdapter<LocalAppForegroundReq> {
    ProtoAdapter_LocalAppForegroundReq() {
      // LENGTH_DELIMITED means that when this message is nested in another message, it is written
      // as a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, LocalAppForegroundReq.class);
    }

    @Override
    public int encodedSize(LocalAppForegroundReq value) {
      // For isForeground=1 the size is 1 key byte plus 1 varint byte, which is 2, plus the length
      // of any unknown fields. A null field adds nothing.
      return (value.isForeground != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.isForeground) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalAppForegroundReq value) throws IOException {
      if (value.isForeground != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.isForeground);
      // Unknown bytes are appended as they are, after the known field, so field order on re-encode
      // is known fields first.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalAppForegroundReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the current message, so the loop reads tags until then.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isForeground(ProtoAdapter.UINT32.decode(reader)); break;
          // An unrecognised tag is decoded with the raw adapter for its wire type and stored,
          // rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage uses the token from beginMessage to close this nested message scope. It must
      // run before build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LocalAppForegroundReq redact(LocalAppForegroundReq value) {
      Builder builder = value.newBuilder();
      // Redaction only removes unknown fields. isForeground has no redacted marker, so it is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
