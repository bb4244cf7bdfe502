/*
 * A protobuf message holding an operation's outcome: a required success flag plus an optional
 * code, reason and inner code. Builder collects the fields and refuses to build without success.
 * ADAPTER writes and reads the fields under tags 1 to 4, and keeps any other tag as unknown bytes
 * so they survive a decode and re-encode. CREATOR uses the same adapter so Android can pass the
 * message in a Parcel. equals, hashCode, toString and the adapter all skip optional fields that
 * are null.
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

public final class LocalResult extends AndroidMessage<LocalResult, LocalResult.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Static fields initialize in textual order, and CREATOR reads ADAPTER, so ADAPTER must stay
   * declared above it.
   */
  public static final ProtoAdapter<LocalResult> ADAPTER = new ProtoAdapter_LocalResult();

  public static final Parcelable.Creator<LocalResult> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * These are schema defaults; the constructors never apply them, so an absent optional field
   * stays null.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_INNERCODE = 0;

  /**
   * 标明是否成功
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * 错误码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer code;

  /**
   * 错误原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String reason;

  /**
   * 内部错误码
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer innerCode;

  public LocalResult(Boolean success, @Nullable Integer code, @Nullable String reason, @Nullable Integer innerCode) {
    // Passing ByteString.EMPTY means a value built this way carries no unknown fields.
    this(success, code, reason, innerCode, ByteString.EMPTY);
  }

  public LocalResult(Boolean success, @Nullable Integer code, @Nullable String reason, @Nullable Integer innerCode,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.code = code;
    this.reason = reason;
    this.innerCode = innerCode;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.code = code;
    builder.reason = reason;
    builder.innerCode = innerCode;
    // Copying the unknown fields keeps them when a modified copy is rebuilt from this builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalResult)) return false;
    LocalResult o = (LocalResult) other;
    // Unknown fields take part in equality, so two results with equal known fields but different
    // extra bytes are not equal; success is compared without a null check, unlike the optional
    // fields.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(code, o.code)
        && Internal.equals(reason, o.reason)
        && Internal.equals(innerCode, o.innerCode);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (innerCode != null ? innerCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (code != null) builder.append(", code=").append(code);
    if (reason != null) builder.append(", reason=").append(reason);
    if (innerCode != null) builder.append(", innerCode=").append(innerCode);
    // Every part starts with ", ", and the first two characters are swapped for the class name,
    // e.g. ", success=true, code=5" becomes "LocalResult{success=true, code=5}".
    return builder.replace(0, 2, "LocalResult{").append('}').toString();
  }

  /**
   * Mutable counterpart used by decode and newBuilder; fields may be set in any order before
   * build.
   */
  public static final class Builder extends Message.Builder<LocalResult, Builder> {
    public Boolean success;

    public Integer code;

    public String reason;

    public Integer innerCode;

    public Builder() {
    }

    /**
     * 标明是否成功
     */
    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    /**
     * 错误码
     */
    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    /**
     * 错误原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 内部错误码
     */
    public Builder innerCode(Integer innerCode) {
      this.innerCode = innerCode;
      return this;
    }

    @Override
    public LocalResult build() {
      if (success == null) {
        // success is tag 1 and required, so a builder or decoded input without it fails here
        // instead of producing a result.
        throw Internal.missingRequiredFields(success, "success");
      }
      // buildUnknownFields hands over unknown tags gathered by decode or copied by newBuilder.
      return new LocalResult(success, code, reason, innerCode, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalResult extends ProtoAdapter<LocalResult> {
    ProtoAdapter_LocalResult() {
      // Messages use length-delimited encoding, so this type can be embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, LocalResult.class);
    }

    @Override
    public int encodedSize(LocalResult value) {
      // Must count exactly what encode writes; success is always counted, each optional field only
      // when non-null, plus the raw unknown bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.code) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + (value.innerCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.innerCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalResult value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.code);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (value.innerCode != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.innerCode);
      // Unknown fields go last as their original bytes, without being parsed again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage so the reader returns to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.innerCode(ProtoAdapter.UINT32.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire encoding and kept, not
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input had no tag 1; a duplicated tag simply overwrites the earlier value.
      return builder.build();
    }

    @Override
    public LocalResult redact(LocalResult value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so redaction only drops the unknown fields and keeps every
      // known value.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
