/*
 * Defines a Wire protobuf message with two optional string fields: serverId (tag 16) and role (tag
 * 17). It also keeps any unrecognized fields as raw bytes. Fields are final, so changes go through
 * newBuilder, which copies the fields and unknown bytes into a mutable Builder; build() then makes
 * a new instance. The nested adapter turns instances into protobuf bytes and back. The Parcelable
 * CREATOR uses the same adapter, so parceling and the wire format share one encoding.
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

public final class LocalHeartBeatReq extends AndroidMessage<LocalHeartBeatReq, LocalHeartBeatReq.Builder> {
  /**
   * Declared above CREATOR because newCreator reads it while the class initializes; a later
   * declaration would still be null at that point.
   */
  public static final ProtoAdapter<LocalHeartBeatReq> ADAPTER = new ProtoAdapter_LocalHeartBeatReq();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<LocalHeartBeatReq> CREATOR
      = AndroidMessage.newCreator(ADAPTER);

  public static final String DEFAULT_SERVERID = "";

  public static final String DEFAULT_ROLE = "";

  /**
   * Field number 16 is above 15, so its key ((16 << 3) | 2 = 130) takes two varint bytes on the
   * wire instead of one; the same holds for tag 17.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String serverId;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String role;

  public LocalHeartBeatReq(@Nullable String serverId, @Nullable String role) {
    this(serverId, role, ByteString.EMPTY);
  }

  /**
   * Unknown fields are the raw bytes of tags this class does not model. The two-argument form
   * passes ByteString.EMPTY, meaning there are none.
   */
  public LocalHeartBeatReq(@Nullable String serverId, @Nullable String role, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.serverId = serverId;
    this.role = role;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.serverId = serverId;
    builder.role = role;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalHeartBeatReq)) return false;
    LocalHeartBeatReq o = (LocalHeartBeatReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(serverId, o.serverId)
        && Internal.equals(role, o.role);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call. It folds in the unknown bytes, then
    // serverId, then role, multiplying by 37 between steps; a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (serverId != null ? serverId.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the final replace swaps those first
    // two characters for the type name. For serverId "s1" and a null role this gives
    // LocalHeartBeatReq{serverId=s1}. With both null, replace on the empty builder still yields
    // LocalHeartBeatReq{}.
    StringBuilder builder = new StringBuilder();
    if (serverId != null) builder.append(", serverId=").append(serverId);
    if (role != null) builder.append(", role=").append(role);
    return builder.replace(0, 2, "LocalHeartBeatReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalHeartBeatReq, Builder> {
    public String serverId;

    public String role;

    public Builder() {
    }

    public Builder serverId(String serverId) {
      this.serverId = serverId;
      return this;
    }

    public Builder role(String role) {
      this.role = role;
      return this;
    }

    @Override
    public LocalHeartBeatReq build() {
      return new LocalHeartBeatReq(serverId, role, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalHeartBeatReq extends ProtoAdapter<LocalHeartBeatReq> {
    ProtoAdapter_LocalHeartBeatReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalHeartBeatReq.class);
    }

    @Override
    public int encodedSize(LocalHeartBeatReq value) {
      // Must add up to exactly the bytes encode writes, since Wire uses it for length prefixes
      // when this message is nested. Null fields contribute nothing, matching encode skipping
      // them.
      return (value.serverId != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.serverId) : 0)
          + (value.role != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.role) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalHeartBeatReq value) throws IOException {
      if (value.serverId != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.serverId);
      if (value.role != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.role);
      // Unknown bytes are written after the known fields, so a message that is decoded and then
      // re-encoded keeps the tags it did not recognize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalHeartBeatReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds. nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value replaces the earlier one because the setter
          // overwrites.
          case 16: builder.serverId(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.role(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and stored in the builder, so encode
            // can write them back.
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
    public LocalHeartBeatReq redact(LocalHeartBeatReq value) {
      // Redaction here only drops unknown fields; serverId and role are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
