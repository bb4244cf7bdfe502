/*
 * Wire protobuf envelope pairing a required head (tag 1) with a required body (tag 2), each
 * encoded by its own type's adapter. Builder.build refuses to make a message unless both are set,
 * and decode also ends in build. Encoding or decoding bytes that lack either part therefore fails
 * rather than producing a half-filled envelope. equals, hashCode, toString and the adapter read
 * both fields without null checks and depend on that guarantee. Unknown tags are kept through
 * decode and encode, and CREATOR parcels the message through the same adapter.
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

/**
 * @desc：本地发偏协议
 */
public final class LocalProto extends AndroidMessage<LocalProto, LocalProto.Builder> {

    /**
     * Built before CREATOR, which wraps it for Parcelable support.
     */
    public static final ProtoAdapter<LocalProto> ADAPTER = new ProtoAdapter_LocalProto();

    /**
     * Parcels carry the protobuf encoding from ADAPTER rather than field-by-field writes.
     */
    public static final Parcelable.Creator<LocalProto> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * Required field: build throws if it is missing, so a decoded envelope always has a head.
     */
    @WireField(
            tag = 1,
            adapter = "com.yy.playgamesdk.LocalProtoHead#ADAPTER",
            label = WireField.Label.REQUIRED
    )

    /**
     * @desc: 协议头
     */
    public final LocalProtoHead head;

    /**
     * Required like head. It is written second, but decode accepts tags in any order.
     */
    @WireField(
            tag = 2,
            adapter = "com.yy.playgamesdk.LocalProtoBody#ADAPTER",
            label = WireField.Label.REQUIRED
    )

    /**
     * @desc：协议体
     */
    public final LocalProtoBody body;

    public LocalProto(LocalProtoHead head, LocalProtoBody body) {
        // Does no null check; only Builder.build enforces the required fields.
        this(head, body, ByteString.EMPTY);
    }

    public LocalProto(LocalProtoHead head, LocalProtoBody body, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head = head;
        this.body = body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head = head;
        builder.body = body;
        // Unknown fields go into the builder's own buffer, which buildUnknownFields later turns
        // back into bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean equal;
        if(other != this) {
            if(!(other instanceof LocalProto)) {
                equal = false;
            } else {
                LocalProto o = (LocalProto)other;
                // Calls equals on head and body directly, so both must be non-null, as build
                // ensures. Unknown fields must also match.
                equal = this.unknownFields().equals(o.unknownFields()) && this.head.equals(o.head) && this.body.equals(o.body);
            }
        } else {
            equal = true;
        }

        return equal;
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Computed once and cached in the inherited field while it is non-zero. Example:
            // unknown hash 1, head hash 2 and body hash 3 give (1*37+2)*37+3 = 1446.
            result = this.unknownFields().hashCode();
            result = result * 37 + this.head.hashCode();
            result = result * 37 + this.body.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Both fields are always appended, so the leading ", " that replace removes is always
        // there.
        builder.append(", head=").append(this.head);
        builder.append(", body=").append(this.body);
        return builder.replace(0, 2, "LocalProto{").append('}').toString();
    }

    static final class ProtoAdapter_LocalProto extends ProtoAdapter<LocalProto> {
        ProtoAdapter_LocalProto() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalProto.class);
        }

        public int encodedSize(LocalProto value) {
            // The total is the tagged head, plus the tagged body, plus the raw unknown bytes;
            // encode must write exactly these in that order.
            return LocalProtoHead.ADAPTER.encodedSizeWithTag(1, value.head) + LocalProtoBody.ADAPTER.encodedSizeWithTag(2, value.body) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LocalProto value) throws IOException {
            // Head and body are written without a null check; a null here fails, so values should
            // come from build.
            LocalProtoHead.ADAPTER.encodeWithTag(writer, 1, value.head);
            LocalProtoBody.ADAPTER.encodeWithTag(writer, 2, value.body);
            writer.writeBytes(value.unknownFields());
        }

        public LocalProto decode(ProtoReader reader) throws IOException {
            LocalProto.Builder builder = new LocalProto.Builder();
            // The token marks where this envelope ends; endMessage uses it to restore the reader's
            // position for any enclosing message.
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // Tags 1 and 2 fill the builder; any other tag is kept as an unknown field.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            builder.head(LocalProtoHead.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.body(LocalProtoBody.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // The wire type picks the raw adapter, so an unknown tag's bytes are
                            // consumed whatever their type.
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                // build throws here if the bytes lacked head or body, so decode fails rather than
                // returning a partial envelope.
                return builder.build();
            }
        }

        public LocalProto redact(LocalProto value) {
            LocalProto.Builder builder = value.newBuilder();
            // Both parts are redacted by their own adapters and unknown fields are cleared, so the
            // copy still passes the required-field check in build.
            builder.head = LocalProtoHead.ADAPTER.redact(builder.head);
            builder.body = LocalProtoBody.ADAPTER.redact(builder.body);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalProto, LocalProto.Builder> {
        public LocalProtoHead head;
        public LocalProtoBody body;

        public Builder() {
        }

        /**
         * Copies only head and body; a null message gives an empty builder, which fails build
         * until both are set.
         */
        public Builder(LocalProto message) {
            super();
            if(message != null) {
                this.head = message.head;
                this.body = message.body;
            }

        }

        public LocalProto.Builder head(LocalProtoHead head) {
            this.head = head;
            return this;
        }

        public LocalProto.Builder body(LocalProtoBody body) {
            this.body = body;
            return this;
        }

        public LocalProto build() {
            // Both required fields must be set. Example: head set and body null throws an
            // exception that names the missing fields.
            if(this.head != null && this.body != null) {
                return new LocalProto(this.head, this.body, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.head, "head", this.body, "body");
            }
        }
    }
}
