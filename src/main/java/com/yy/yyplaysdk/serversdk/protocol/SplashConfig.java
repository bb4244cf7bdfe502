/*
 * An immutable protobuf message with eight optional fields, built through Builder and converted to
 * and from bytes by the nested adapter; CREATOR reuses that adapter to pass instances through an
 * Android Parcel. A null field means absent: encoding skips it, and decoding leaves it null unless
 * its tag is present. Tags the adapter does not recognise are kept as raw unknown fields, so they
 * survive a decode and re-encode. newBuilder and build copy values back and forth, so changing a
 * message means taking a builder, setting fields and building a new instance.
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

public final class SplashConfig extends AndroidMessage<SplashConfig, SplashConfig.Builder> {
  /**
   * ADAPTER must stay declared above CREATOR: static fields initialise in textual order, and
   * CREATOR is built from ADAPTER, so reordering would hand it null.
   */
  public static final ProtoAdapter<SplashConfig> ADAPTER = new ProtoAdapter_SplashConfig();

  public static final Parcelable.Creator<SplashConfig> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGEURL = "";

  public static final Long DEFAULT_SPLASHTIME = 0L;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_ENDTIME = 0L;

  public static final String DEFAULT_CLICKINFO = "";

  public static final Integer DEFAULT_DEFAULTSHOW = 0;

  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_VERSION = 0L;

  /**
   * Carried as uint64 in a signed Long, so wire values above Long.MAX_VALUE read back as negative
   * numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long version;

  /**
   * 素材下载地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String imageUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long splashTime;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long startTime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long endTime;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String clickInfo;

  /**
   * Carried as uint32 in a signed Integer, so wire values above 2147483647 read back as negative.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer defaultShow;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String title;

  /**
   * Fills unknown fields with ByteString.EMPTY, so an instance built here never equals a decoded
   * one that carried unrecognised tags, even with the same field values.
   */
  public SplashConfig(@Nullable Long version, @Nullable String imageUrl, @Nullable Long splashTime, @Nullable Long startTime, @Nullable Long endTime, @Nullable String clickInfo, @Nullable Integer defaultShow, @Nullable String title) {
    this(version, imageUrl, splashTime, startTime, endTime, clickInfo, defaultShow, title, ByteString.EMPTY);
  }

  public SplashConfig(@Nullable Long version, @Nullable String imageUrl, @Nullable Long splashTime, @Nullable Long startTime, @Nullable Long endTime, @Nullable String clickInfo, @Nullable Integer defaultShow, @Nullable String title, ByteString unknownFields) {
    // Values are stored as given; a null argument stays null and is not replaced by the matching
    // DEFAULT_ constant.
    super(ADAPTER, unknownFields);
    this.version = version;
    this.imageUrl = imageUrl;
    this.splashTime = splashTime;
    this.startTime = startTime;
    this.endTime = endTime;
    this.clickInfo = clickInfo;
    this.defaultShow = defaultShow;
    this.title = title;
  }

  /**
   * Copies every field plus the unknown fields, so building the returned builder unchanged gives
   * an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.imageUrl = imageUrl;
    builder.splashTime = splashTime;
    builder.startTime = startTime;
    builder.endTime = endTime;
    builder.clickInfo = clickInfo;
    builder.defaultShow = defaultShow;
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SplashConfig)) return false;
    SplashConfig o = (SplashConfig) other;
    // Unknown fields are compared first, so matching known fields alone are not enough;
    // Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version)
        && Internal.equals(imageUrl, o.imageUrl)
        && Internal.equals(splashTime, o.splashTime)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(endTime, o.endTime)
        && Internal.equals(clickInfo, o.clickInfo)
        && Internal.equals(defaultShow, o.defaultShow)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // step multiplies by 37 and adds a field hash, and a null field adds 0. With only version=5
    // set and unknown-field hash u, the result is u·37^8 + 5·37^7, wrapping on int overflow. A
    // message whose true hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
      result = result * 37 + (splashTime != null ? splashTime.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (clickInfo != null ? clickInfo.hashCode() : 0);
      result = result * 37 + (defaultShow != null ? defaultShow.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", ", and replace(0, 2, …) swaps the first prefix for
    // the class name. For example, only version=3 gives "SplashConfig{version=3}", and all-null
    // fields give "SplashConfig{}".
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    if (imageUrl != null) builder.append(", imageUrl=").append(imageUrl);
    if (splashTime != null) builder.append(", splashTime=").append(splashTime);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    if (clickInfo != null) builder.append(", clickInfo=").append(clickInfo);
    if (defaultShow != null) builder.append(", defaultShow=").append(defaultShow);
    if (title != null) builder.append(", title=").append(title);
    return builder.replace(0, 2, "SplashConfig{").append('}').toString();
  }

  static final class ProtoAdapter_SplashConfig extends ProtoAdapter<SplashConfig> {
    ProtoAdapter_SplashConfig() {
      // LENGTH_DELIMITED because, when nested in another message, this one is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SplashConfig.class);
    }

    @Override
    public int encodedSize(SplashConfig value) {
      // Must mirror encode exactly, with the same null checks, tags and unknown-field bytes,
      // because an enclosing writer uses this size as the length prefix.
      int size = 0;
      if (value.version != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.version);
      if (value.imageUrl != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.imageUrl);
      if (value.splashTime != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.splashTime);
      if (value.startTime != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.startTime);
      if (value.endTime != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.endTime);
      if (value.clickInfo != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.clickInfo);
      if (value.defaultShow != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.defaultShow);
      if (value.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.title);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SplashConfig value) throws IOException {
      if (value.version != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.version);
      if (value.imageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imageUrl);
      if (value.splashTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.splashTime);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.startTime);
      if (value.endTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.endTime);
      if (value.clickInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.clickInfo);
      if (value.defaultShow != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.defaultShow);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title);
      // Unknown fields are written raw after the known ones, which keeps unrecognised tags through
      // a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SplashConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage; nextTag returns -1 once
      // this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.version(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.imageUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.splashTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.endTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.clickInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.defaultShow(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, not
            // discarded, so encode can write it again.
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
    public SplashConfig redact(SplashConfig value) {
      // Redaction only drops unknown fields; every known field, including imageUrl, keeps its
      // value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area with public fields and chaining setters; no field is required, so build()
   * accepts any mix of nulls.
   */
  public static final class Builder extends Message.Builder<SplashConfig, Builder> {
    public Long version;

    public String imageUrl;

    public Long splashTime;

    public Long startTime;

    public Long endTime;

    public String clickInfo;

    public Integer defaultShow;

    public String title;

    public Builder() {
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    /**
     * 素材下载地址
     */
    public Builder imageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Builder splashTime(Long splashTime) {
      this.splashTime = splashTime;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder clickInfo(String clickInfo) {
      this.clickInfo = clickInfo;
      return this;
    }

    public Builder defaultShow(Integer defaultShow) {
      this.defaultShow = defaultShow;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public SplashConfig build() {
      // buildUnknownFields returns the bytes collected by addUnknownField and addUnknownFields,
      // such as those copied in by newBuilder or added during decode.
      return new SplashConfig(version, imageUrl, splashTime, startTime, endTime, clickInfo, defaultShow, title, super.buildUnknownFields());
    }
  }
}
