/*
 * Immutable protobuf message holding fifteen optional values (eleven strings, two booleans, one
 * int32 and a string-to-string map) plus any unrecognised wire bytes. Callers fill the nested
 * Builder, whose build() passes every field to the full constructor, and newBuilder() copies a
 * message back into a mutable Builder. The nested adapter, exposed as ADAPTER, writes a message as
 * protobuf bytes and reads it back by filling a fresh Builder. CREATOR reuses the same adapter, so
 * an Android parcel carries the protobuf encoding. Absent scalar fields are null, while the map is
 * held empty instead.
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
import java.util.Map;

import okio.ByteString;

public final class LocalStartActParam extends AndroidMessage<LocalStartActParam, LocalStartActParam.Builder> {
  /**
   * One shared adapter serves encoding, decoding, redaction and parceling; it is declared before
   * CREATOR because CREATOR's initializer reads it and static fields initialise top to bottom.
   */
  public static final ProtoAdapter<LocalStartActParam> ADAPTER = new ProtoAdapter_LocalStartActParam();

  /**
   * Parceling writes the message through ADAPTER.encode and rebuilds it through ADAPTER.decode, so
   * whatever survives a protobuf round trip, unknown fields included, also survives a parcel.
   */
  public static final Parcelable.Creator<LocalStartActParam> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PACKAGENAME = "";

  public static final String DEFAULT_CLASSNAME = "";

  public static final String DEFAULT_ACTION = "";

  public static final String DEFAULT_URI = "";

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_IDENTIFYCODE = "";

  public static final String DEFAULT_PARAM = "";

  public static final String DEFAULT_PHONE = "";

  public static final String DEFAULT_SMSTOKEN = "";

  public static final String DEFAULT_PICCODE = "";

  public static final Boolean DEFAULT_HIDE = false;

  public static final Boolean DEFAULT_RESET = false;

  public static final String DEFAULT_VISITOR = "";

  public static final Integer DEFAULT_SUBFRAGVIEWORDER = 0;

  /**
   * 包名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  @Nullable
  public final String packageName;

  /**
   * 类名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  @Nullable
  public final String className;

  /**
   * 动作
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  @Nullable
  public final String action;

  /**
   * Like every string field here, null means absent: encode writes no tag-4 record for it, and
   * decode leaves it null unless a tag-4 record arrives.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  @Nullable
  public final String uri;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  @Nullable
  public final String key;

  /**
   * 调用方标识码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  @Nullable
  public final String identifyCode;

  /**
   * This single string travels under tag 7 and is independent of the tag-15 map params; setting
   * one never touches the other.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  @Nullable
  public final String param;

  /**
   * key value键值对
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 15
  )
  public final Map<String, String> params;

  /**
   * 手机号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  @Nullable
  public final String phone;

  /**
   * 短信token
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  @Nullable
  public final String smsToken;

  /**
   * 图片验证码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  @Nullable
  public final String piccode;

  /**
   * Boxed so there are three states: null is absent and not encoded, while an explicit false is
   * still written as a tag-11 record and decodes back as false.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 11
  )
  @Nullable
  public final Boolean hide;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  @Nullable
  public final Boolean reset;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  @Nullable
  public final String visitor;

  /**
   * Encoded as a protobuf int32 varint, so values 0 to 127 take one byte after the tag, but any
   * negative value takes ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 14
  )
  @Nullable
  public final Integer subFragViewOrder;

  /**
   * Starts with no unknown bytes, so a message made here encodes only its known fields.
   */
  public LocalStartActParam(@Nullable String packageName, @Nullable String className,
      @Nullable String action, @Nullable String uri, @Nullable String key,
      @Nullable String identifyCode, @Nullable String param, Map<String, String> params,
      @Nullable String phone, @Nullable String smsToken, @Nullable String piccode,
      @Nullable Boolean hide, @Nullable Boolean reset, @Nullable String visitor,
      @Nullable Integer subFragViewOrder) {
    this(packageName, className, action, uri, key, identifyCode, param, params, phone, smsToken, piccode, hide, reset, visitor, subFragViewOrder, ByteString.EMPTY);
  }

  /**
   * Full constructor that Builder.build() calls; unknownFields holds raw bytes of tags this class
   * does not recognise, kept so re-encoding does not lose them.
   */
  public LocalStartActParam(@Nullable String packageName, @Nullable String className,
      @Nullable String action, @Nullable String uri, @Nullable String key,
      @Nullable String identifyCode, @Nullable String param, Map<String, String> params,
      @Nullable String phone, @Nullable String smsToken, @Nullable String piccode,
      @Nullable Boolean hide, @Nullable Boolean reset, @Nullable String visitor,
      @Nullable Integer subFragViewOrder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.packageName = packageName;
    this.className = className;
    this.action = action;
    this.uri = uri;
    this.key = key;
    this.identifyCode = identifyCode;
    this.param = param;
    // The message keeps an immutable copy, so later changes to the caller's or the builder's map
    // never reach it, and the cached hashCode stays valid.
    this.params = Internal.immutableCopyOf("params", params);
    this.phone = phone;
    this.smsToken = smsToken;
    this.piccode = piccode;
    this.hide = hide;
    this.reset = reset;
    this.visitor = visitor;
    this.subFragViewOrder = subFragViewOrder;
  }

  /**
   * Produces an editable copy; changing the returned Builder and calling build() yields a new
   * message and leaves this one untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.packageName = packageName;
    builder.className = className;
    builder.action = action;
    builder.uri = uri;
    builder.key = key;
    builder.identifyCode = identifyCode;
    builder.param = param;
    // A mutable copy is taken because the message's own map is immutable, while builder code such
    // as decode calls putAll on builder.params.
    builder.params = Internal.copyOf("params", params);
    builder.phone = phone;
    builder.smsToken = smsToken;
    builder.piccode = piccode;
    builder.hide = hide;
    builder.reset = reset;
    builder.visitor = visitor;
    builder.subFragViewOrder = subFragViewOrder;
    // Carrying the unknown bytes over lets a modify-and-rebuild cycle keep fields this class
    // cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalStartActParam)) return false;
    LocalStartActParam o = (LocalStartActParam) other;
    // Unknown bytes take part, so two messages with equal known fields but different unrecognised
    // data are unequal; Internal.equals treats two nulls as equal, and params is compared directly
    // because the constructor never leaves it null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(packageName, o.packageName)
        && Internal.equals(className, o.className)
        && Internal.equals(action, o.action)
        && Internal.equals(uri, o.uri)
        && Internal.equals(key, o.key)
        && Internal.equals(identifyCode, o.identifyCode)
        && Internal.equals(param, o.param)
        && params.equals(o.params)
        && Internal.equals(phone, o.phone)
        && Internal.equals(smsToken, o.smsToken)
        && Internal.equals(piccode, o.piccode)
        && Internal.equals(hide, o.hide)
        && Internal.equals(reset, o.reset)
        && Internal.equals(visitor, o.visitor)
        && Internal.equals(subFragViewOrder, o.subFragViewOrder);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; caching
    // holds because every field is final and the map immutable, and a hash that truly computes to
    // 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, with a
      // null field adding 0, so field order matters: swapping two values usually changes the
      // result.
      result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
      result = result * 37 + (className != null ? className.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (uri != null ? uri.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (identifyCode != null ? identifyCode.hashCode() : 0);
      result = result * 37 + (param != null ? param.hashCode() : 0);
      result = result * 37 + params.hashCode();
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (smsToken != null ? smsToken.hashCode() : 0);
      result = result * 37 + (piccode != null ? piccode.hashCode() : 0);
      result = result * 37 + (hide != null ? hide.hashCode() : 0);
      result = result * 37 + (reset != null ? reset.hashCode() : 0);
      result = result * 37 + (visitor != null ? visitor.hashCode() : 0);
      result = result * 37 + (subFragViewOrder != null ? subFragViewOrder.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading comma and space; the first such prefix is
    // replaced below.
    if (packageName != null) builder.append(", packageName=").append(packageName);
    if (className != null) builder.append(", className=").append(className);
    if (action != null) builder.append(", action=").append(action);
    if (uri != null) builder.append(", uri=").append(uri);
    if (key != null) builder.append(", key=").append(key);
    if (identifyCode != null) builder.append(", identifyCode=").append(identifyCode);
    if (param != null) builder.append(", param=").append(param);
    // The map is listed only when it has entries, as it is never null; the other fields are listed
    // only when non-null.
    if (!params.isEmpty()) builder.append(", params=").append(params);
    if (phone != null) builder.append(", phone=").append(phone);
    if (smsToken != null) builder.append(", smsToken=").append(smsToken);
    if (piccode != null) builder.append(", piccode=").append(piccode);
    if (hide != null) builder.append(", hide=").append(hide);
    if (reset != null) builder.append(", reset=").append(reset);
    if (visitor != null) builder.append(", visitor=").append(visitor);
    if (subFragViewOrder != null) builder.append(", subFragViewOrder=").append(subFragViewOrder);
    // Replacing the first two characters swaps the leading ", " for the class name and opening
    // brace: with only action set to "go", ", action=go" becomes "LocalStartActParam{action=go}";
    // with nothing set, replace clamps on the empty buffer and yields "LocalStartActParam{}".
    return builder.replace(0, 2, "LocalStartActParam{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message, used both by callers and by decode; fields can be set
   * directly or through the chaining setters, and values are copied into an immutable message only
   * when build() runs.
   */
  public static final class Builder extends Message.Builder<LocalStartActParam, Builder> {
    public String packageName;

    public String className;

    public String action;

    public String uri;

    public String key;

    public String identifyCode;

    public String param;

    public Map<String, String> params;

    public String phone;

    public String smsToken;

    public String piccode;

    public Boolean hide;

    public Boolean reset;

    public String visitor;

    public Integer subFragViewOrder;

    public Builder() {
      // An empty map is created up front so decode can call putAll on it and build() never
      // receives a null map.
      params = Internal.newMutableMap();
    }

    /**
     * Unlike newBuilder(), this copies no unknown fields and takes the message's map by reference
     * rather than copying it; a null message leaves every field null, params included.
     */
    public Builder(LocalStartActParam message) {
      if (message != null) {
        packageName = message.packageName;
        className = message.className;
        action = message.action;
        uri = message.uri;
        key = message.key;
        identifyCode = message.identifyCode;
        param = message.param;
        params = message.params;
        phone = message.phone;
        smsToken = message.smsToken;
        piccode = message.piccode;
        hide = message.hide;
        reset = message.reset;
        visitor = message.visitor;
        subFragViewOrder = message.subFragViewOrder;
      }
    }

    /**
     * 包名
     */
    public Builder packageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    /**
     * 类名
     */
    public Builder className(String className) {
      this.className = className;
      return this;
    }

    /**
     * 动作
     */
    public Builder action(String action) {
      this.action = action;
      return this;
    }

    public Builder uri(String uri) {
      this.uri = uri;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    /**
     * 调用方标识码
     */
    public Builder identifyCode(String identifyCode) {
      this.identifyCode = identifyCode;
      return this;
    }

    public Builder param(String param) {
      this.param = param;
      return this;
    }

    /**
     * key value键值对
     */
    public Builder params(Map<String, String> params) {
      // Null keys or values are rejected here; the map itself is stored by reference, so changes
      // to it before build() still show up in the built message, which then copies it.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    /**
     * 手机号
     */
    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * 短信token
     */
    public Builder smsToken(String smsToken) {
      this.smsToken = smsToken;
      return this;
    }

    /**
     * 图片验证码
     */
    public Builder piccode(String piccode) {
      this.piccode = piccode;
      return this;
    }

    public Builder hide(Boolean hide) {
      this.hide = hide;
      return this;
    }

    public Builder reset(Boolean reset) {
      this.reset = reset;
      return this;
    }

    public Builder visitor(String visitor) {
      this.visitor = visitor;
      return this;
    }

    public Builder subFragViewOrder(Integer subFragViewOrder) {
      this.subFragViewOrder = subFragViewOrder;
      return this;
    }

    @Override
    public LocalStartActParam build() {
      // The unknown fields gathered through addUnknownField or addUnknownFields are handed to the
      // constructor along with every known field.
      return new LocalStartActParam(packageName, className, action, uri, key, identifyCode, param, params, phone, smsToken, piccode, hide, reset, visitor, subFragViewOrder, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalStartActParam extends ProtoAdapter<LocalStartActParam> {
    /**
     * Map adapter for params; it writes each entry as its own tag-15 record, so an empty map
     * writes nothing.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_LocalStartActParam() {
      // LENGTH_DELIMITED is the wire type used when this message is nested in another, as a length
      // prefix followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LocalStartActParam.class);
    }

    @Override
    public int encodedSize(LocalStartActParam value) {
      // Must equal exactly the bytes encode writes; for example, packageName "ab" costs one tag
      // byte, one length byte and two content bytes, 4 in total, and a null field costs 0.
      return (value.packageName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.packageName) : 0)
          + (value.className != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.className) : 0)
          + (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action) : 0)
          + (value.uri != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.uri) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.key) : 0)
          + (value.identifyCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.identifyCode) : 0)
          + (value.param != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.param) : 0)
          + params.encodedSizeWithTag(15, value.params)
          + (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.phone) : 0)
          + (value.smsToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.smsToken) : 0)
          + (value.piccode != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.piccode) : 0)
          + (value.hide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.hide) : 0)
          + (value.reset != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.reset) : 0)
          + (value.visitor != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.visitor) : 0)
          + (value.subFragViewOrder != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.subFragViewOrder) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalStartActParam value) throws IOException {
      if (value.packageName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.packageName);
      if (value.className != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.className);
      if (value.action != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action);
      if (value.uri != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uri);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.key);
      if (value.identifyCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.identifyCode);
      if (value.param != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.param);
      // Written without a null check because params is never null; the map entries land between
      // tags 7 and 8, which protobuf readers accept because field order on the wire does not
      // matter.
      params.encodeWithTag(writer, 15, value.params);
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.phone);
      if (value.smsToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.smsToken);
      if (value.piccode != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.piccode);
      if (value.hide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.hide);
      if (value.reset != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.reset);
      if (value.visitor != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.visitor);
      if (value.subFragViewOrder != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.subFragViewOrder);
      // Unrecognised bytes are appended verbatim after all known fields, matching the
      // unknownFields().size() term in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalStartActParam decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds and must be passed to endMessage once the loop ends,
      // so nested reads resume at the right position.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen more than once overwrites the earlier value, so the last occurrence wins.
          case 1: builder.packageName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.className(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uri(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.identifyCode(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.param(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.phone(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.smsToken(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.piccode(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.hide(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.reset(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.visitor(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.subFragViewOrder(ProtoAdapter.INT32.decode(reader)); break;
          // Map entries arrive one per tag-15 record, so each decoded entry is added to the
          // builder's map; a repeated key keeps the later value.
          case 15: builder.params.putAll(params.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored as
            // unknown fields, so encode can write them back unchanged.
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
    public LocalStartActParam redact(LocalStartActParam value) {
      // Copies every known field unchanged and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
