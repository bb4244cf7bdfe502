/*
 * Wire protobuf message holding one optional string, cpOrderId, with its adapter and builder.
 * Encoding writes the string as field 1 when it is non-null and then appends any unknown fields
 * kept from an earlier decode. Decoding collects fields into a Builder, and build turns them into
 * an immutable instance. CREATOR hands Android parcelling to the same adapter, so parcels and wire
 * bytes share one format.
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
 * @desc：本地发偏支付响应
 */
public final class LocalPayRes extends AndroidMessage<LocalPayRes, LocalPayRes.Builder> {

    /**
     * Initialised before CREATOR, which is built from it.
     */
    public static final ProtoAdapter<LocalPayRes> ADAPTER = new ProtoAdapter_LocalPayRes();

    public static final Parcelable.Creator<LocalPayRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CPORDERID = "";

    /**
     * Tag 1 and optional: null is left out of the encoding and of toString. An empty string is not
     * null, so it is still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    /**
     * @desc：订单接收方单号
     */
    @Nullable
    public final String cpOrderId;

    public LocalPayRes(@Nullable String cpOrderId) {
        // No unknown fields, as when building a new message locally.
        this(cpOrderId, ByteString.EMPTY);
    }

    public LocalPayRes(@Nullable String cpOrderId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cpOrderId = cpOrderId;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cpOrderId = cpOrderId;
        // Keeps unrecognised fields, so a round trip through the builder preserves them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        if(other != this) {
            if(!(other instanceof LocalPayRes)) {
                equal = false;
            } else {
                LocalPayRes o = (LocalPayRes)other;
                // Equal only when both the unknown-field bytes and cpOrderId match;
                // Internal.equals counts two nulls as equal.
                equal = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.cpOrderId, o.cpOrderId);
            }
        } else {
            equal = true;
        }

        return equal;
    }

    public int hashCode() {
        // A cached 0 means not yet computed. Example: unknown-field hash 2 and cpOrderId hash 3
        // give 2*37+3 = 77, stored for later calls.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.cpOrderId != null?this.cpOrderId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if(this.cpOrderId != null) {
            builder.append(", cpOrderId=").append(this.cpOrderId);
        }

        // Strips the leading ", " by replacing the first two characters. With no cpOrderId the
        // builder is empty, replace only inserts the prefix, and the result is LocalPayRes{}.
        return builder.replace(0, 2, "LocalPayRes{").append('}').toString();
    }

    static final class ProtoAdapter_LocalPayRes extends ProtoAdapter<LocalPayRes> {
        ProtoAdapter_LocalPayRes() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalPayRes.class);
        }

        public int encodedSize(LocalPayRes value) {
            // Must match encode byte for byte. A null id adds 0; otherwise it adds the tag, the
            // length prefix and the UTF-8 bytes of the id.
            return ( value.cpOrderId != null? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cpOrderId):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LocalPayRes value) throws IOException {
            if(value.cpOrderId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cpOrderId);
            }

            writer.writeBytes(value.unknownFields());
        }

        public LocalPayRes decode(ProtoReader reader) throws IOException {
            LocalPayRes.Builder builder = new LocalPayRes.Builder();
            // Each beginMessage must be paired with the endMessage below, using the same token.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // Fields may arrive in any order. If tag 1 repeats, the last value wins, because
                // each one overwrites the builder field.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.cpOrderId(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // The raw adapter chosen by wire type consumes the value, so reading
                            // can go on past tags this class does not know.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // Returns after the inner loop ends, so the outer loop never repeats.
                return builder.build();
            }
        }

        public LocalPayRes redact(LocalPayRes value) {
            LocalPayRes.Builder builder = value.newBuilder();
            // The string field passes through unchanged; only the unknown fields are removed from
            // the copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalPayRes, LocalPayRes.Builder> {
        public String cpOrderId;

        public Builder() {
        }

        public LocalPayRes.Builder cpOrderId(String cpOrderId) {
            this.cpOrderId = cpOrderId;
            return this;
        }

        public LocalPayRes build() {
            // Accepts a null cpOrderId, because the field is optional.
            return new LocalPayRes(this.cpOrderId, super.buildUnknownFields());
        }
    }
}
