/*
 * Holds an immutable protobuf message, read and written with Wire, with four optional fields: a
 * url, an md5 string, a 64-bit size and a version code. A Builder assembles it, by hand or through
 * ADAPTER.decode, and no field is required, so build() never fails. The adapter's encodedSize and
 * encode cover the same fields and tags, and both append unknown-field bytes kept from decoding so
 * they survive re-encoding. Every field number here is 16 or more, so each present field costs a
 * two-byte key on the wire.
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

public final class DownloadInfo extends AndroidMessage<DownloadInfo, DownloadInfo.Builder> {
  public static final ProtoAdapter<DownloadInfo> ADAPTER = new ProtoAdapter_DownloadInfo();

  public static final Parcelable.Creator<DownloadInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by this class; a field absent from the input stays null.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_MD5 = "";

  public static final Long DEFAULT_SIZE = 0L;

  public static final Integer DEFAULT_VERSIONCODE = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  @Nullable
  public final String url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 32
  )
  @Nullable
  public final String md5;

  /**
   * UINT64 in a Java Long: a size above Long.MAX_VALUE would show up as a negative number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 48
  )
  @Nullable
  public final Long size;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 64
  )
  @Nullable
  public final Integer versionCode;

  public DownloadInfo(@Nullable String url, @Nullable String md5, @Nullable Long size,
      @Nullable Integer versionCode) {
    // Passes no unknown fields, so such a message re-encodes to its four known fields only.
    this(url, md5, size, versionCode, ByteString.EMPTY);
  }

  public DownloadInfo(@Nullable String url, @Nullable String md5, @Nullable Long size,
      @Nullable Integer versionCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.md5 = md5;
    this.size = size;
    this.versionCode = versionCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.md5 = md5;
    builder.size = size;
    builder.versionCode = versionCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DownloadInfo)) return false;
    DownloadInfo o = (DownloadInfo) other;
    // Unknown bytes count toward equality along with the four fields, each compared
    // null-tolerantly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(md5, o.md5)
        && Internal.equals(size, o.size)
        && Internal.equals(versionCode, o.versionCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed, so a hash of exactly 0 is rebuilt each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (versionCode != null ? versionCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With every field null the buffer is empty; replace then only inserts the name, since
    // StringBuilder.replace cuts the end back to the length, giving DownloadInfo{}. With size 5
    // alone the result is DownloadInfo{size=5}.
    if (url != null) builder.append(", url=").append(url);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (size != null) builder.append(", size=").append(size);
    if (versionCode != null) builder.append(", versionCode=").append(versionCode);
    return builder.replace(0, 2, "DownloadInfo{").append('}').toString();
  }

  static final class ProtoAdapter_DownloadInfo extends ProtoAdapter<DownloadInfo> {
    ProtoAdapter_DownloadInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DownloadInfo.class);
    }

    @Override
    public int encodedSize(DownloadInfo value) {
      // Must match encode exactly. Example: size 300 needs a two-byte key for tag 48 plus two
      // varint bytes for 300, 4 bytes in total.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(32, value.md5) : 0)
          + (value.size != null ? ProtoAdapter.UINT64.encodedSizeWithTag(48, value.size) : 0)
          + (value.versionCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(64, value.versionCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DownloadInfo value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.url);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 32, value.md5);
      if (value.size != null) ProtoAdapter.UINT64.encodeWithTag(writer, 48, value.size);
      if (value.versionCode != null) ProtoAdapter.UINT32.encodeWithTag(writer, 64, value.versionCode);
      // Unknown bytes are appended after the known fields, as they were stored.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DownloadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 16: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 32: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 48: builder.size(ProtoAdapter.UINT64.decode(reader)); break;
          case 64: builder.versionCode(ProtoAdapter.UINT32.decode(reader)); break;
          // Keeps any unrecognised tag as raw data of its wire type so it is not dropped on
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DownloadInfo redact(DownloadInfo value) {
      // With no nested messages, redaction here only clears the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DownloadInfo, Builder> {
    public String url;

    public String md5;

    public Long size;

    public Integer versionCode;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    public Builder size(Long size) {
      this.size = size;
      return this;
    }

    public Builder versionCode(Integer versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    @Override
    public DownloadInfo build() {
      // Any combination of null fields is accepted, so this never throws for a missing field.
      return new DownloadInfo(url, md5, size, versionCode, super.buildUnknownFields());
    }
  }
}
