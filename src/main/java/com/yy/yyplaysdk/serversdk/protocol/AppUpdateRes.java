/*
 * Holds an immutable protobuf message, read and written with Wire, made of a required gameId,
 * optional channel, force flag, version name and code, a description, and two nested package
 * messages. Messages are assembled through the Builder, either by hand or by ADAPTER.decode, and
 * build() rejects a missing gameId. newBuilder() turns an instance back into a Builder for
 * modified copies. The adapter's encodedSize and encode walk the same fields with the same tags,
 * and both append the unknown-field bytes kept from decoding, so tags this class does not know
 * survive a decode and re-encode. CREATOR reuses ADAPTER, so parcelling writes the same protobuf
 * bytes.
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

public final class AppUpdateRes extends AndroidMessage<AppUpdateRes, AppUpdateRes.Builder> {
  /**
   * The single codec for this type: decode, encode, size and redact all go through it, and the
   * superclass constructor and CREATOR both take it.
   */
  public static final ProtoAdapter<AppUpdateRes> ADAPTER = new ProtoAdapter_AppUpdateRes();

  public static final Parcelable.Creator<AppUpdateRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class substitutes these defaults for null fields, so an absent field stays
   * null after decoding rather than taking the value listed here.
   */
  public static final String DEFAULT_CHANNELID = "";

  public static final Boolean DEFAULT_FORCEUPDATE = false;

  public static final String DEFAULT_CURVERSIONNAME = "";

  public static final Integer DEFAULT_CURVERSIONCODE = 0;

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_GAMEID = "";

  /**
   * Tag 1 is required: Builder.build() throws when it is null, and equals, hashCode and the
   * adapter dereference it without a null check.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String gameId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  @Nullable
  public final String channelId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
  )
  @Nullable
  public final Boolean forceUpdate;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  @Nullable
  public final String curVersionName;

  /**
   * Carried as a Java Integer, so an unsigned value above Integer.MAX_VALUE is seen here as a
   * negative number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  @Nullable
  public final Integer curVersionCode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  @Nullable
  public final String description;

  /**
   * A nested message, encoded length-delimited under a field number of 32 or more, whose key takes
   * two bytes on the wire.
   */
  @WireField(
      adapter = "com.yy.playgamesdk.UpdateFullPackageInfo#ADAPTER",
      tag = 32
  )
  @Nullable
  public final UpdateFullPackageInfo fullPackageInfo;

  @WireField(
      adapter = "com.yy.playgamesdk.UpdateIncrPackageInfo#ADAPTER",
      tag = 33
  )
  @Nullable
  public final UpdateIncrPackageInfo incrPackageInfo;

  public AppUpdateRes(String gameId, @Nullable String channelId, @Nullable Boolean forceUpdate,
      @Nullable String curVersionName, @Nullable Integer curVersionCode,
      @Nullable String description, @Nullable UpdateFullPackageInfo fullPackageInfo,
      @Nullable UpdateIncrPackageInfo incrPackageInfo) {
    // Starts with no unknown fields, so only messages from decode or a Builder that has had
    // unknown fields added carry extra bytes.
    this(gameId, channelId, forceUpdate, curVersionName, curVersionCode, description, fullPackageInfo, incrPackageInfo, ByteString.EMPTY);
  }

  public AppUpdateRes(String gameId, @Nullable String channelId, @Nullable Boolean forceUpdate,
      @Nullable String curVersionName, @Nullable Integer curVersionCode,
      @Nullable String description, @Nullable UpdateFullPackageInfo fullPackageInfo,
      @Nullable UpdateIncrPackageInfo incrPackageInfo, ByteString unknownFields) {
    // Hands the adapter and raw unknown bytes to the Wire base, which uses them for
    // unknownFields(), re-encoding and parcelling.
    super(ADAPTER, unknownFields);
    this.gameId = gameId;
    this.channelId = channelId;
    this.forceUpdate = forceUpdate;
    this.curVersionName = curVersionName;
    this.curVersionCode = curVersionCode;
    this.description = description;
    this.fullPackageInfo = fullPackageInfo;
    this.incrPackageInfo = incrPackageInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gameId = gameId;
    builder.channelId = channelId;
    builder.forceUpdate = forceUpdate;
    builder.curVersionName = curVersionName;
    builder.curVersionCode = curVersionCode;
    builder.description = description;
    builder.fullPackageInfo = fullPackageInfo;
    builder.incrPackageInfo = incrPackageInfo;
    // Carrying the unknown fields over keeps tags this class cannot read in the copy, so
    // re-encoding the copy loses nothing.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppUpdateRes)) return false;
    AppUpdateRes o = (AppUpdateRes) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && gameId.equals(o.gameId)
        && Internal.equals(channelId, o.channelId)
        && Internal.equals(forceUpdate, o.forceUpdate)
        && Internal.equals(curVersionName, o.curVersionName)
        && Internal.equals(curVersionCode, o.curVersionCode)
        && Internal.equals(description, o.description)
        && Internal.equals(fullPackageInfo, o.fullPackageInfo)
        && Internal.equals(incrPackageInfo, o.incrPackageInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A zero in the inherited cache field means not yet computed, so a hash that itself works out
    // to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 standing in for a null
      // field; int overflow simply wraps.
      result = result * 37 + gameId.hashCode();
      result = result * 37 + (channelId != null ? channelId.hashCode() : 0);
      result = result * 37 + (forceUpdate != null ? forceUpdate.hashCode() : 0);
      result = result * 37 + (curVersionName != null ? curVersionName.hashCode() : 0);
      result = result * 37 + (curVersionCode != null ? curVersionCode.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (fullPackageInfo != null ? fullPackageInfo.hashCode() : 0);
      result = result * 37 + (incrPackageInfo != null ? incrPackageInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every field is appended with a leading ", "; the final replace swaps the first two
    // characters for the class name, e.g. gameId g1 and forceUpdate true give
    // AppUpdateRes{gameId=g1, forceUpdate=true}.
    StringBuilder builder = new StringBuilder();
    builder.append(", gameId=").append(gameId);
    if (channelId != null) builder.append(", channelId=").append(channelId);
    if (forceUpdate != null) builder.append(", forceUpdate=").append(forceUpdate);
    if (curVersionName != null) builder.append(", curVersionName=").append(curVersionName);
    if (curVersionCode != null) builder.append(", curVersionCode=").append(curVersionCode);
    if (description != null) builder.append(", description=").append(description);
    if (fullPackageInfo != null) builder.append(", fullPackageInfo=").append(fullPackageInfo);
    if (incrPackageInfo != null) builder.append(", incrPackageInfo=").append(incrPackageInfo);
    return builder.replace(0, 2, "AppUpdateRes{").append('}').toString();
  }

  static final class ProtoAdapter_AppUpdateRes extends ProtoAdapter<AppUpdateRes> {
    ProtoAdapter_AppUpdateRes() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // byte length followed by its encoded fields.
      super(FieldEncoding.LENGTH_DELIMITED, AppUpdateRes.class);
    }

    @Override
    public int encodedSize(AppUpdateRes value) {
      // Must agree byte for byte with encode. Example: gameId "ab" costs one key byte, one length
      // byte and two data bytes, 4 in total; forceUpdate true adds a key byte and a value byte, 2
      // more.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.gameId)
          + (value.channelId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channelId) : 0)
          + (value.forceUpdate != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.forceUpdate) : 0)
          + (value.curVersionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.curVersionName) : 0)
          + (value.curVersionCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.curVersionCode) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.description) : 0)
          + (value.fullPackageInfo != null ? UpdateFullPackageInfo.ADAPTER.encodedSizeWithTag(32, value.fullPackageInfo) : 0)
          + (value.incrPackageInfo != null ? UpdateIncrPackageInfo.ADAPTER.encodedSizeWithTag(33, value.incrPackageInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppUpdateRes value) throws IOException {
      // Fields are written in ascending tag order, with null optional fields left out, and the
      // stored unknown-field bytes are appended last, unchanged.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gameId);
      if (value.channelId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channelId);
      if (value.forceUpdate != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.forceUpdate);
      if (value.curVersionName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.curVersionName);
      if (value.curVersionCode != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.curVersionCode);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.description);
      if (value.fullPackageInfo != null) UpdateFullPackageInfo.ADAPTER.encodeWithTag(writer, 32, value.fullPackageInfo);
      if (value.incrPackageInfo != null) UpdateIncrPackageInfo.ADAPTER.encodeWithTag(writer, 33, value.incrPackageInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppUpdateRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage once all tags are read;
      // between them nextTag keeps to this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice simply overwrites the
      // earlier value through the setter, so the last occurrence wins, nested messages included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.gameId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channelId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.forceUpdate(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.curVersionName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.curVersionCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 32: builder.fullPackageInfo(UpdateFullPackageInfo.ADAPTER.decode(reader)); break;
          case 33: builder.incrPackageInfo(UpdateIncrPackageInfo.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read as raw data of its wire type and stored, so encode can
          // write it back later.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 1 never appeared, because build() requires gameId.
      return builder.build();
    }

    @Override
    public AppUpdateRes redact(AppUpdateRes value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are passed to their own adapters' redact; the scalar fields of
      // this message are kept as they are.
      if (builder.fullPackageInfo != null) builder.fullPackageInfo = UpdateFullPackageInfo.ADAPTER.redact(builder.fullPackageInfo);
      if (builder.incrPackageInfo != null) builder.incrPackageInfo = UpdateIncrPackageInfo.ADAPTER.redact(builder.incrPackageInfo);
      // Redaction drops the unknown fields, since their contents cannot be inspected here.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder whose public fields and chained setters can be set in any order; nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<AppUpdateRes, Builder> {
    public String gameId;

    public String channelId;

    public Boolean forceUpdate;

    public String curVersionName;

    public Integer curVersionCode;

    public String description;

    public UpdateFullPackageInfo fullPackageInfo;

    public UpdateIncrPackageInfo incrPackageInfo;

    public Builder() {
    }

    public Builder gameId(String gameId) {
      this.gameId = gameId;
      return this;
    }

    public Builder channelId(String channelId) {
      this.channelId = channelId;
      return this;
    }

    public Builder forceUpdate(Boolean forceUpdate) {
      this.forceUpdate = forceUpdate;
      return this;
    }

    public Builder curVersionName(String curVersionName) {
      this.curVersionName = curVersionName;
      return this;
    }

    public Builder curVersionCode(Integer curVersionCode) {
      this.curVersionCode = curVersionCode;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder fullPackageInfo(UpdateFullPackageInfo fullPackageInfo) {
      this.fullPackageInfo = fullPackageInfo;
      return this;
    }

    public Builder incrPackageInfo(UpdateIncrPackageInfo incrPackageInfo) {
      this.incrPackageInfo = incrPackageInfo;
      return this;
    }

    @Override
    public AppUpdateRes build() {
      // The only required-field check; every other field may stay null.
      if (gameId == null) {
        throw Internal.missingRequiredFields(gameId, "gameId");
      }
      return new AppUpdateRes(gameId, channelId, forceUpdate, curVersionName, curVersionCode, description, fullPackageInfo, incrPackageInfo, super.buildUnknownFields());
    }
  }
}
