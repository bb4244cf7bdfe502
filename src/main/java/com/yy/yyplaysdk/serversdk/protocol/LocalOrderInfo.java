/*
 * Holds one payment order's details as an immutable protobuf message for the Wire runtime, with
 * twelve optional fields on tags 1 to 12: strings, plus an unsigned 32-bit channel number and an
 * unsigned 64-bit amount. Instances come from the Builder or the constructors.
 * ProtoAdapter_LocalOrderInfo encodes set fields in tag order followed by any preserved unknown
 * bytes, and decodes by feeding each tag into a fresh Builder. Every field is handled in parallel
 * in the constructor, newBuilder, equals, hashCode, toString, the Builder and all four adapter
 * methods, so adding or renumbering a field means changing each of them together.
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

/**
 *  支付订单信息
 */

public final class LocalOrderInfo extends AndroidMessage<LocalOrderInfo, LocalOrderInfo.Builder> {
  /**
   * ADAPTER comes before CREATOR because static fields initialise in text order and CREATOR reads
   * ADAPTER; swapping them would build the creator from null.
   */
  public static final ProtoAdapter<LocalOrderInfo> ADAPTER = new ProtoAdapter_LocalOrderInfo();

  /**
   * Parcelling goes through the protobuf bytes produced by ADAPTER, so a parcel round trip keeps
   * exactly what encode writes.
   */
  public static final Parcelable.Creator<LocalOrderInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are not applied by the constructors or by decode: a field absent on the
   * wire stays null.
   */
  public static final String DEFAULT_SERVERID = "";

  public static final String DEFAULT_ROLEID = "";

  public static final String DEFAULT_ROLENAME = "";

  public static final Integer DEFAULT_PAYCHANNELID = 0;

  public static final String DEFAULT_SDKORDERID = "";

  public static final Long DEFAULT_AMOUNT = 0L;

  public static final String DEFAULT_PRODNAME = "";

  public static final String DEFAULT_PRODDESC = "";

  public static final String DEFAULT_EXTDATA = "";

  public static final String DEFAULT_CHANNEL = "";

  public static final String DEFAULT_USEREXT = "";

  public static final String DEFAULT_PAYEXT = "";

  /**
   * 自定义的服务器标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String serverId;

  /**
   * 角色id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String roleId;

  /**
   * 角色名字
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String roleName;

  /**
   * 支付渠道
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  @Nullable
  public final Integer payChannelId;

  /**
   * 平台订单号
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String sdkOrderId;

  /**
   * 充值金额
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  @Nullable
  public final Long amount;

  /**
   * 商品名称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String prodName;

  /**
   * 商品描述
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String prodDesc;

  /**
   * cp自定义字段
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String extData;

  /**
   * Tags 10, 11 and 12 carry no description, but like the others they are nullable strings, and a
   * null value is left out of the encoded bytes entirely.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String channel;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String userExt;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Nullable
  public final String payExt;

  public LocalOrderInfo(@Nullable String serverId, @Nullable String roleId, @Nullable String roleName, @Nullable Integer payChannelId, @Nullable String sdkOrderId, @Nullable Long amount, @Nullable String prodName, @Nullable String prodDesc, @Nullable String extData, @Nullable String channel, @Nullable String userExt, @Nullable String payExt) {
    this(serverId, roleId, roleName, payChannelId, sdkOrderId, amount, prodName, prodDesc, extData, channel, userExt, payExt, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks or defaults, and hands unknownFields to the
   * base class so encode can write them back; the twelve-argument form supplies ByteString.EMPTY.
   */
  public LocalOrderInfo(@Nullable String serverId, @Nullable String roleId, @Nullable String roleName, @Nullable Integer payChannelId, @Nullable String sdkOrderId, @Nullable Long amount, @Nullable String prodName, @Nullable String prodDesc, @Nullable String extData, @Nullable String channel, @Nullable String userExt, @Nullable String payExt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.serverId = serverId;
    this.roleId = roleId;
    this.roleName = roleName;
    this.payChannelId = payChannelId;
    this.sdkOrderId = sdkOrderId;
    this.amount = amount;
    this.prodName = prodName;
    this.prodDesc = prodDesc;
    this.extData = extData;
    this.channel = channel;
    this.userExt = userExt;
    this.payExt = payExt;
  }

  /**
   * Copies every field and the unknown bytes, so newBuilder().build() gives a message equal to
   * this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.serverId = serverId;
    builder.roleId = roleId;
    builder.roleName = roleName;
    builder.payChannelId = payChannelId;
    builder.sdkOrderId = sdkOrderId;
    builder.amount = amount;
    builder.prodName = prodName;
    builder.prodDesc = prodDesc;
    builder.extData = extData;
    builder.channel = channel;
    builder.userExt = userExt;
    builder.payExt = payExt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalOrderInfo)) return false;
    LocalOrderInfo o = (LocalOrderInfo) other;
    // Unknown fields take part in equality, so two orders with identical known fields but
    // different preserved extra tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(serverId, o.serverId)
        && Internal.equals(roleId, o.roleId)
        && Internal.equals(roleName, o.roleName)
        && Internal.equals(payChannelId, o.payChannelId)
        && Internal.equals(sdkOrderId, o.sdkOrderId)
        && Internal.equals(amount, o.amount)
        && Internal.equals(prodName, o.prodName)
        && Internal.equals(prodDesc, o.prodDesc)
        && Internal.equals(extData, o.extData)
        && Internal.equals(channel, o.channel)
        && Internal.equals(userExt, o.userExt)
        && Internal.equals(payExt, o.payExt);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, and 0 means not yet computed, so a message whose real
    // hash is 0 recomputes on each call; the result cannot change because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for null, so field order
      // matters: with only serverId set the result is (unknown-fields hash * 37 + serverId hash) *
      // 37^11, wrapping on int overflow.
      result = result * 37 + (serverId != null ? serverId.hashCode() : 0);
      result = result * 37 + (roleId != null ? roleId.hashCode() : 0);
      result = result * 37 + (roleName != null ? roleName.hashCode() : 0);
      result = result * 37 + (payChannelId != null ? payChannelId.hashCode() : 0);
      result = result * 37 + (sdkOrderId != null ? sdkOrderId.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + (prodName != null ? prodName.hashCode() : 0);
      result = result * 37 + (prodDesc != null ? prodDesc.hashCode() : 0);
      result = result * 37 + (extData != null ? extData.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (userExt != null ? userExt.hashCode() : 0);
      result = result * 37 + (payExt != null ? payExt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each preceded by ", "; the leading ", " of the first one is
    // later replaced by the class prefix.
    if (serverId != null) builder.append(", serverId=").append(serverId);
    if (roleId != null) builder.append(", roleId=").append(roleId);
    if (roleName != null) builder.append(", roleName=").append(roleName);
    if (payChannelId != null) builder.append(", payChannelId=").append(payChannelId);
    if (sdkOrderId != null) builder.append(", sdkOrderId=").append(sdkOrderId);
    if (amount != null) builder.append(", amount=").append(amount);
    if (prodName != null) builder.append(", prodName=").append(prodName);
    if (prodDesc != null) builder.append(", prodDesc=").append(prodDesc);
    if (extData != null) builder.append(", extData=").append(extData);
    if (channel != null) builder.append(", channel=").append(channel);
    if (userExt != null) builder.append(", userExt=").append(userExt);
    if (payExt != null) builder.append(", payExt=").append(payExt);
    // For serverId "s1" and amount 5 the text is "LocalOrderInfo{serverId=s1, amount=5}"; with no
    // field set the builder is empty, replace clamps its range and the result is
    // "LocalOrderInfo{}".
    return builder.replace(0, 2, "LocalOrderInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart used to assemble an order: its public fields and the setters of the same
   * names are interchangeable, and each setter returns this for chaining. It does no validation,
   * so build accepts any mix of nulls.
   */
  public static final class Builder extends Message.Builder<LocalOrderInfo, Builder> {
    public String serverId;

    public String roleId;

    public String roleName;

    public Integer payChannelId;

    public String sdkOrderId;

    public Long amount;

    public String prodName;

    public String prodDesc;

    public String extData;

    public String channel;

    public String userExt;

    public String payExt;

    /**
     * 自定义的服务器标识
     */
    public Builder serverId(String serverId) {
      this.serverId = serverId;
      return this;
    }

    /**
     * 角色id
     */
    public Builder roleId(String roleId) {
      this.roleId = roleId;
      return this;
    }

    /**
     * 角色名字
     */
    public Builder roleName(String roleName) {
      this.roleName = roleName;
      return this;
    }

    /**
     * 支付渠道
     */
    public Builder payChannelId(Integer payChannelId) {
      this.payChannelId = payChannelId;
      return this;
    }

    /**
     * 平台订单号
     */
    public Builder sdkOrderId(String sdkOrderId) {
      this.sdkOrderId = sdkOrderId;
      return this;
    }

    /**
     * 充值金额
     */
    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    /**
     * 商品名称
     */
    public Builder prodName(String prodName) {
      this.prodName = prodName;
      return this;
    }

    /**
     * 商品描述
     */
    public Builder prodDesc(String prodDesc) {
      this.prodDesc = prodDesc;
      return this;
    }

    /**
     * cp自定义字段
     */
    public Builder extData(String extData) {
      this.extData = extData;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder userExt(String userExt) {
      this.userExt = userExt;
      return this;
    }

    public Builder payExt(String payExt) {
      this.payExt = payExt;
      return this;
    }

    @Override
    public LocalOrderInfo build() {
      return new LocalOrderInfo(serverId, roleId, roleName, payChannelId, sdkOrderId, amount, prodName, prodDesc, extData, channel, userExt, payExt, super.buildUnknownFields());
    }
  }

  static final class ProtoAdapter_LocalOrderInfo extends ProtoAdapter<LocalOrderInfo> {
    ProtoAdapter_LocalOrderInfo() {
      // LENGTH_DELIMITED means that when this message is nested in another it is written with a
      // length prefix, which is how the reader finds its end.
      super(FieldEncoding.LENGTH_DELIMITED, LocalOrderInfo.class);
    }

    @Override
    public int encodedSize(LocalOrderInfo value) {
      // Must equal the byte count encode writes. Each set field costs a key plus its value:
      // strings add a length prefix and their UTF-8 bytes, and the two integer fields use varints.
      // For example, serverId "ab" takes 1 key byte, 1 length byte and 2 data bytes, so 4.
      return (value.serverId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.serverId) : 0)
          + (value.roleId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.roleId) : 0)
          + (value.roleName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.roleName) : 0)
          + (value.payChannelId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.payChannelId) : 0)
          + (value.sdkOrderId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sdkOrderId) : 0)
          + (value.amount != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.amount) : 0)
          + (value.prodName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.prodName) : 0)
          + (value.prodDesc != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.prodDesc) : 0)
          + (value.extData != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.extData) : 0)
          + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.channel) : 0)
          + (value.userExt != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.userExt) : 0)
          + (value.payExt != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.payExt) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocalOrderInfo value) throws IOException {
      // Fields are written in ascending tag order and only when non-null, so a null field and an
      // unset one look the same on the wire.
      if (value.serverId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.serverId);
      if (value.roleId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.roleId);
      if (value.roleName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.roleName);
      if (value.payChannelId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.payChannelId);
      if (value.sdkOrderId != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdkOrderId);
      if (value.amount != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.amount);
      if (value.prodName != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.prodName);
      if (value.prodDesc != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.prodDesc);
      if (value.extData != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.extData);
      if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channel);
      if (value.userExt != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.userExt);
      if (value.payExt != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.payExt);
      // Unknown fields are appended after all known ones, so their original position among known
      // tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocalOrderInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag sets the matching Builder field. If a tag repeats, the later value replaces the
      // earlier one because the setters overwrite.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.serverId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.roleId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.roleName(ProtoAdapter.STRING.decode(reader)); break;
          // UINT32 and UINT64 map unsigned wire varints onto Java Integer and Long, so values
          // above the signed maximum arrive as negative numbers.
          case 4: builder.payChannelId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.sdkOrderId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.amount(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.prodName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.prodDesc(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.extData(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.userExt(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.payExt(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 12 are read with the encoding taken from their key and kept as
          // unknown fields, so such data passes through a later encode rather than being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must pair with the token from beginMessage; it closes this message's bounds so
      // the outer reader resumes after it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LocalOrderInfo redact(LocalOrderInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
