/*
 * Wire protobuf message holding one optional nested order, together with its adapter and builder.
 * Instances are immutable. To change one, call newBuilder, which copies the order and unknown
 * fields into a mutable Builder; build then makes a new message. ADAPTER writes field 1 through
 * the order type's own adapter and keeps unrecognised tags as unknown fields, so decoding and then
 * re-encoding keeps them. CREATOR reuses ADAPTER, so Android parcels carry the same encoding.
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
 * @desc：本地发偏支付请求
 */
public final class LocalPayReq extends AndroidMessage<LocalPayReq, LocalPayReq.Builder> {
    /**
     * Declared before CREATOR so that static initialisation has set it by the time CREATOR is
     * built from it; the base constructor also receives it.
     */
    public static final ProtoAdapter<LocalPayReq> ADAPTER = new ProtoAdapter_LocalPayReq();

    public static final Parcelable.Creator<LocalPayReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Field tag 1 and optional: null leaves it out of the encoding, the size and toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.yy.playgamesdk.LocalOrderInfo#ADAPTER"
    )
    /**
     * @desc：订单信息
     */
    @Nullable
    public final LocalOrderInfo order;

    public LocalPayReq(@Nullable LocalOrderInfo order) {
        // For messages built without any unrecognised fields.
        this(order, ByteString.EMPTY);
    }

    public LocalPayReq(@Nullable LocalOrderInfo order, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.order = order;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.order = order;
        // Unknown fields are carried over, so calling build straight away yields a message equal
        // to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        if(other != this) {
            if(!(other instanceof LocalPayReq)) {
                equal = false;
            } else {
                LocalPayReq o = (LocalPayReq)other;
                // Unknown fields take part, so two requests with the same order but different
                // unrecognised tags are unequal; Internal.equals treats two null orders as equal.
                equal = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.order, o.order);
            }
        } else {
            equal = true;
        }

        return equal;
    }

    public int hashCode() {
        // The base class caches the hash in this field, and 0 means not yet computed, so a hash
        // that really is 0 is recomputed on every call. Example: unknown-field hash 1 and order
        // hash 5 give 1*37+5 = 42.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.order != null?this.order.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.order != null) {
            builder.append(", order=").append(this.order);
        }

        // Each present field is prefixed with ", ", and replace swaps those first two characters
        // for the opening text; with a null order the builder is empty and the result is
        // LocalPayReq{}.
        return builder.replace(0, 2, "LocalPayReq{").append('}').toString();
    }

    static final class ProtoAdapter_LocalPayReq extends ProtoAdapter<LocalPayReq> {
        ProtoAdapter_LocalPayReq() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalPayReq.class);
        }

        public int encodedSize(LocalPayReq value) {
            // Must agree with encode: a null order adds 0, otherwise the tag, length and nested
            // bytes, plus the raw unknown-field bytes.
            return (value.order != null?LocalOrderInfo.ADAPTER.encodedSizeWithTag(1, value.order):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LocalPayReq value) throws IOException {
            if(value.order != null) {
                LocalOrderInfo.ADAPTER.encodeWithTag(writer, 1, value.order);
            }

            writer.writeBytes(value.unknownFields());
        }

        public LocalPayReq decode(ProtoReader reader) throws IOException {
            LocalPayReq.Builder builder = new LocalPayReq.Builder();
            // The token must be handed back to endMessage, which closes this message's bounds in
            // the reader.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 once this message's bytes are used up.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.order(LocalOrderInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // An unrecognised tag is read by its own wire encoding and stored, so
                            // encode writes it back out.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // The outer loop body runs only once, because it returns here.
                return builder.build();
            }
        }

        public LocalPayReq redact(LocalPayReq value) {
            LocalPayReq.Builder builder = value.newBuilder();
            // A null order stays null; otherwise the nested message is redacted by its own
            // adapter.
            if(builder.order != null) {
                builder.order = LocalOrderInfo.ADAPTER.redact(builder.order);
            }

            // The redacted copy drops unknown fields, because their contents cannot be checked.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalPayReq, LocalPayReq.Builder> {
        public LocalOrderInfo order;

        public Builder() {
        }

        public LocalPayReq.Builder order(LocalOrderInfo order) {
            this.order = order;
            return this;
        }

        public LocalPayReq build() {
            return new LocalPayReq(this.order, super.buildUnknownFields());
        }
    }
}
