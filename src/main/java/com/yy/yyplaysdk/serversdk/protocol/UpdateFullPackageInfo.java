/*
 * An immutable protobuf message holding two optional strings and an optional nested DownloadInfo
 * message, built through Builder and encoded and decoded by the nested adapter. CREATOR reuses
 * that adapter for Android Parcel transport. Null fields are skipped when writing. Unrecognised
 * tags are preserved as unknown fields. The nested message goes through DownloadInfo.ADAPTER for
 * sizing, writing, reading and redaction, so its format is set there.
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

public final class UpdateFullPackageInfo extends AndroidMessage<UpdateFullPackageInfo, UpdateFullPackageInfo.Builder> {
  public static final ProtoAdapter<UpdateFullPackageInfo> ADAPTER = new ProtoAdapter_UpdateFullPackageInfo();

  public static final Parcelable.Creator<UpdateFullPackageInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GAMEID = "";

  public static final String DEFAULT_CHANNELID = "";

  /**
   * Tags 16 and above need a two-byte key: tag 16 with the length-delimited wire type gives key
   * (16<<3)|2 = 130, which takes two varint bytes.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String gameId;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String channelId;

  /**
   * Tag 32 also uses a two-byte key, since (32<<3)|2 = 258.
   */
  @WireField(
      tag = 32,
      adapter = "com.yy.playgamesdk.DownloadInfo#ADAPTER"
  )
  @Nullable
  public final DownloadInfo downloadInfo;

  /**
   * Starts with empty unknown fields, so the result differs under equals from a decoded copy that
   * carried unrecognised tags.
   */
  public UpdateFullPackageInfo(@Nullable String gameId, @Nullable String channelId, @Nullable DownloadInfo downloadInfo) {
    this(gameId, channelId, downloadInfo, ByteString.EMPTY);
  }

  public UpdateFullPackageInfo(@Nullable String gameId, @Nullable String channelId, @Nullable DownloadInfo downloadInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gameId = gameId;
    this.channelId = channelId;
    this.downloadInfo = downloadInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.gameId = gameId;
    builder.channelId = channelId;
    builder.downloadInfo = downloadInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateFullPackageInfo)) return false;
    UpdateFullPackageInfo o = (UpdateFullPackageInfo) other;
    // downloadInfo is compared with its own equals through Internal.equals, where two nulls count
    // as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(gameId, o.gameId)
        && Internal.equals(channelId, o.channelId)
        && Internal.equals(downloadInfo, o.downloadInfo);
  }

  @Override
  public int hashCode() {
    // Cached like the other messages: 0 means not yet computed, and each of the three fields is
    // folded in with a multiply by 37, a null adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (gameId != null ? gameId.hashCode() : 0);
      result = result * 37 + (channelId != null ? channelId.hashCode() : 0);
      result = result * 37 + (downloadInfo != null ? downloadInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (gameId != null) builder.append(", gameId=").append(gameId);
    if (channelId != null) builder.append(", channelId=").append(channelId);
    if (downloadInfo != null) builder.append(", downloadInfo=").append(downloadInfo);
    // Leading ", " is swapped for the class name; with no fields set the output is
    // "UpdateFullPackageInfo{}".
    return builder.replace(0, 2, "UpdateFullPackageInfo{").append('}').toString();
  }

  static final class ProtoAdapter_UpdateFullPackageInfo extends ProtoAdapter<UpdateFullPackageInfo> {
    ProtoAdapter_UpdateFullPackageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateFullPackageInfo.class);
    }

    @Override
    public int encodedSize(UpdateFullPackageInfo value) {
      int size = 0;
      // A gameId of "ab" costs 5 bytes: 2 for the key, 1 for the length and 2 for the characters.
      if (value.gameId != null) size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.gameId);
      if (value.channelId != null) size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.channelId);
      // The nested size includes its own tag and length prefix, and must match what encode writes
      // for tag 32.
      if (value.downloadInfo != null) size += DownloadInfo.ADAPTER.encodedSizeWithTag(32, value.downloadInfo);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, UpdateFullPackageInfo value) throws IOException {
      if (value.gameId != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.gameId);
      if (value.channelId != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.channelId);
      if (value.downloadInfo != null) DownloadInfo.ADAPTER.encodeWithTag(writer, 32, value.downloadInfo);
      // Raw unknown bytes follow the known fields so unrecognised tags survive re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateFullPackageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message's bytes; beginMessage's
      // token must reach endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 16: builder.gameId(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.channelId(ProtoAdapter.STRING.decode(reader)); break;
          // A second tag-32 entry replaces the earlier downloadInfo through the setter instead of
          // merging with it.
          case 32: builder.downloadInfo(DownloadInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and kept for later re-encoding.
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
    public UpdateFullPackageInfo redact(UpdateFullPackageInfo value) {
      Builder builder = value.newBuilder();
      // Redaction passes the nested message through its own adapter's redact before the unknown
      // fields are dropped; gameId and channelId keep their values.
      if (builder.downloadInfo != null) builder.downloadInfo = DownloadInfo.ADAPTER.redact(builder.downloadInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder with public fields and chaining setters; none is required, so build() accepts
   * nulls everywhere.
   */
  public static final class Builder extends Message.Builder<UpdateFullPackageInfo, Builder> {
    public String gameId;

    public String channelId;

    public DownloadInfo downloadInfo;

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

    public Builder downloadInfo(DownloadInfo downloadInfo) {
      this.downloadInfo = downloadInfo;
      return this;
    }

    @Override
    public UpdateFullPackageInfo build() {
      // Unknown fields gathered through addUnknownField or newBuilder are attached to the new
      // message.
      return new UpdateFullPackageInfo(gameId, channelId, downloadInfo, super.buildUnknownFields());
    }
  }
}
