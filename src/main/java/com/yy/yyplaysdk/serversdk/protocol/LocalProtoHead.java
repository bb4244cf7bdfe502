/*
 * Holds a header with a string appId, required unsigned 32-bit group, sub and seq, and optional
 * xseq and uid, and converts it to and from protobuf bytes through the Wire library. Instances are
 * immutable. newBuilder copies all fields and any retained unknown fields into a Builder, whose
 * build enforces the four required ones. ADAPTER's decode fills a Builder tag by tag and then
 * builds, while encode writes tags 1 to 6 in order. CREATOR reuses ADAPTER to pass the same bytes
 * through an Android Parcel.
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

public final class LocalProtoHead extends AndroidMessage<LocalProtoHead, LocalProtoHead.Builder> {
  /**
   * Static fields initialize in textual order, and CREATOR reads ADAPTER. Declaring CREATOR first
   * would hand newCreator a null adapter.
   */
  public static final ProtoAdapter<LocalProtoHead> ADAPTER = new ProtoAdapter_LocalProtoHead();

  public static final Parcelable.Creator<LocalProtoHead> CREATOR = newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APPID = "";

  public static final Integer DEFAULT_GROUP = 0;

  public static final Integer DEFAULT_SUB = 0;

  public static final Integer DEFAULT_SEQ = 0;

  public static final Integer DEFAULT_XSEQ = 0;

  public static final Long DEFAULT_UID = 0L;

  /**
   * Tags 1 to 4 are required: build refuses to make an instance without them, so a received
   * message lacking any of them makes decode throw once reading ends.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String appId;

  /**
   * UINT32 values live in a signed Integer, so a wire value of 4294967295 decodes to -1. Encoding
   * a negative Integer writes it back in its unsigned 32-bit form, using five bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer group;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer sub;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer seq;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer xseq;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long uid;

  public LocalProtoHead(String appId, Integer group, Integer sub, Integer seq, @Nullable Integer xseq, @Nullable Long uid) {
    this(appId, group, sub, seq, xseq, uid, ByteString.EMPTY);
  }

  /**
   * This constructor does no null checks, yet equals and hashCode call methods on appId, group,
   * sub and seq directly, so callers must pass those four non-null; only Builder.build enforces
   * this.
   */
  public LocalProtoHead(String appId, Integer group, Integer sub, Integer seq, @Nullable Integer xseq, @Nullable Long uid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appId = appId;
    this.group = group;
    this.sub = sub;
    this.seq = seq;
    this.xseq = xseq;
    this.uid = uid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appId = appId;
    builder.group = group;
    builder.sub = sub;
    builder.seq = seq;
    builder.xseq = xseq;
    builder.uid = uid;
    // Unknown fields are copied too, so a decode, newBuilder, build, encode round trip keeps tags
    // this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalProtoHead)) return false;
    LocalProtoHead o = (LocalProtoHead) other;
    // Unknown fields count in equality: two heads with identical known fields are unequal if one
    // carried an extra tag such as 7 on the wire.
    return unknownFields().equals(o.unknownFields())
        && appId.equals(o.appId)
        && group.equals(o.group)
        && sub.equals(o.sub)
        && seq.equals(o.seq)
        && Internal.equals(xseq, o.xseq)
        && Internal.equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    // The field hashCode, inherited from Wire's Message, caches the result, with 0 meaning not yet
    // computed. A head whose hash really is 0 is recomputed on every call and gives the same
    // value, since fields never change.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + appId.hashCode();
      result = result * 37 + group.hashCode();
      result = result * 37 + sub.hashCode();
      result = result * 37 + seq.hashCode();
      result = result * 37 + (xseq != null ? xseq.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", appId=").append(appId);
    builder.append(", group=").append(group);
    builder.append(", sub=").append(sub);
    builder.append(", seq=").append(seq);
    if (xseq != null) builder.append(", xseq=").append(xseq);
    if (uid != null) builder.append(", uid=").append(uid);
    // Every part is appended with a leading ", ", and replacing the first two characters turns ",
    // appId=a, group=1" into "LocalProtoHead{appId=a, group=1". appId is always appended, so there
    // are always two characters to replace.
    return builder.replace(0, 2, "LocalProtoHead{").append('}').toString();
  }

  static final class ProtoAdapter_LocalProtoHead extends ProtoAdapter<LocalProtoHead> {
    ProtoAdapter_LocalProtoHead() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalProtoHead.class);
    }

    @Override
    public int encodedSize(LocalProtoHead value) {
      // The sum must match what encode writes byte for byte, because Wire uses it for length
      // prefixes when this head is nested. A field added to encode needs the same term here.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.group)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.sub)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.seq)
          + (value.xseq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.xseq) : 0)
          + (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalProtoHead value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.group);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.sub);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.seq);
      if (value.xseq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.xseq);
      if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalProtoHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Tags may arrive in any order, and a
      // repeated tag overwrites the earlier value through the builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.group(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.sub(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.seq(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.xseq(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read with the adapter for their wire encoding and kept, so they
          // are written again by encode.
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
     * No field here is marked redacted, so redaction only drops unknown fields and keeps appId,
     * uid and the rest unchanged.
     */
    @Override
    public LocalProtoHead redact(LocalProtoHead value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LocalProtoHead, Builder> {
    public String appId;

    public Integer group;

    public Integer sub;

    public Integer seq;

    public Integer xseq;

    public Long uid;

    public Builder() {
    }

    /**
     * Unlike newBuilder, this constructor copies only the six known fields and not the unknown
     * ones. A null message yields an empty builder, whose build will throw.
     */
    public Builder(LocalProtoHead message) {
      super();
      if (message == null) return;
      this.appId = message.appId;
      this.group = message.group;
      this.sub = message.sub;
      this.seq = message.seq;
      this.xseq = message.xseq;
      this.uid = message.uid;
    }

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder group(Integer group) {
      this.group = group;
      return this;
    }

    public Builder sub(Integer sub) {
      this.sub = sub;
      return this;
    }

    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    public Builder xseq(Integer xseq) {
      this.xseq = xseq;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * When anything is missing, Internal.missingRequiredFields builds the exception naming every
     * one of appId, group, sub and seq that is null, not only the first.
     */
    @Override
    public LocalProtoHead build() {
      if (appId == null
          || group == null
          || sub == null
          || seq == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            group, "group",
            sub, "sub",
            seq, "seq");
      }
      return new LocalProtoHead(appId, group, sub, seq, xseq, uid, super.buildUnknownFields());
    }
  }
}
