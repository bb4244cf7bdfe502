/*
 * Defines an Android-parcelable Wire protobuf response with one required boolean, isExit; per its
 * comment, true means exit the game. The Builder refuses to build without isExit. Because decode
 * finishes through the Builder, input that lacks tag 1 fails to decode. The adapter always writes
 * the field, then any unknown fields that were kept.
 */
package com.yy.yyplaysdk.serversdk.protocol;

import android.os.Parcelable;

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

public final class LocalExitRes extends AndroidMessage<LocalExitRes, LocalExitRes.Builder> {
  public static final ProtoAdapter<LocalExitRes> ADAPTER = new ProtoAdapter_LocalExitRes();

  public static final Parcelable.Creator<LocalExitRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * This constant is not applied by decode. A missing tag 1 causes an exception rather than
   * falling back to false.
   */
  public static final Boolean DEFAULT_ISEXIT = false;

  /**
   * true退出游戏
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isExit;

  public LocalExitRes(Boolean isExit) {
    this(isExit, ByteString.EMPTY);
  }

  /**
   * Direct construction skips the Builder's null check.
   */
  public LocalExitRes(Boolean isExit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isExit = isExit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isExit = isExit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalExitRes)) return false;
    LocalExitRes o = (LocalExitRes) other;
    // isExit.equals is called without a null guard. The check relies on the field being set, as
    // the Builder ensures.
    return unknownFields().equals(o.unknownFields())
        && isExit.equals(o.isExit);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached as in the other messages. A zero result is recomputed on each call.
      result = result * 37 + isExit.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The field is always printed. For isExit=true this gives "LocalExitRes{isExit=true}".
    builder.append(", isExit=").append(isExit);
    return builder.replace(0, 2, "LocalExitRes{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocalExitRes, Builder> {
    public Boolean isExit;

    public Builder() {
    }

    /**
     * true退出游戏
     */
    public Builder isExit(Boolean isExit) {
      this.isExit = isExit;
      return this;
    }

    @Override
    public LocalExitRes build() {
      // This check makes the field required. missingRequiredFields builds the exception naming
      // "isExit", which is then thrown.
      if (isExit == null) {
        throw Internal.missingRequiredFields(isExit, "isExit");
      }
      return new LocalExitRes(isExit, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalExitRes extends ProtoAdapter<LocalExitRes> {
    ProtoAdapter_LocalExitRes() {
      super(FieldEncoding.LENGTH_DELIMITED, LocalExitRes.class);
    }

    @Override
    public int encodedSize(LocalExitRes value) {
      // A present boolean costs 1 key byte plus 1 value byte, which is 2, plus the length of the
      // unknown fields.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isExit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalExitRes value) throws IOException {
      // This has no null guard, unlike the optional fields in the other messages, because isExit
      // is required.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isExit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalExitRes decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A boolean is read for tag 1. A repeated tag 1 overwrites the earlier value.
          case 1: builder.isExit(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so a message with no tag 1 throws here.
      return builder.build();
    }

    @Override
    public LocalExitRes redact(LocalExitRes value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed. isExit stays, so the required-field check still passes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
