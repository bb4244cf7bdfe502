/*
 * Wraps an optional LocalAppData in a one-field protobuf message, with the same Builder, adapter
 * and Parcel support as the inner message. The adapter delegates the nested field to
 * LocalAppData.ADAPTER for sizing, encoding, decoding and redaction, so appData goes on the wire
 * as a length-prefixed embedded message under tag 1. Nothing here is required, so this message's
 * own build never throws, but decoding still fails if the embedded LocalAppData lacks its appId.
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

public final class LocalAppDataChangeReq extends AndroidMessage<LocalAppDataChangeReq, LocalAppDataChangeReq.Builder> {
    /**
     * Declared before CREATOR so newCreator receives a non-null adapter during static
     * initialisation.
     */
    public static final ProtoAdapter<LocalAppDataChangeReq> ADAPTER = new ProtoAdapter_LocalAppDataChangeReq();

    public static final Parcelable.Creator<LocalAppDataChangeReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * 应用数据
     */
    @WireField(
            tag = 1,
            adapter = "com.yy.playgamesdk.LocalAppData#ADAPTER"
    )
    @Nullable
    public final LocalAppData appData;

    public LocalAppDataChangeReq(@Nullable LocalAppData appData) {
        this(appData, ByteString.EMPTY);
    }

    public LocalAppDataChangeReq(@Nullable LocalAppData appData, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appData = appData;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appData = appData;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LocalAppDataChangeReq)) return false;
        LocalAppDataChangeReq o = (LocalAppDataChangeReq) other;
        // Comparison delegates to LocalAppData.equals, so two requests match only when their
        // nested data and the unknown fields at both levels match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(appData, o.appData);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The nested hash comes from LocalAppData.hashCode, which caches its own value; a null
            // appData adds 0.
            result = result * 37 + (appData != null ? appData.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (appData != null) builder.append(", appData=").append(appData);
        // With appData null the buffer is empty; replace then clamps the end index to the buffer
        // length, and the result is LocalAppDataChangeReq{}.
        return builder.replace(0, 2, "LocalAppDataChangeReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LocalAppDataChangeReq, Builder> {
        public LocalAppData appData;

        public Builder() {
        }

        /**
         * 应用数据
         */
        public Builder appData(LocalAppData appData) {
            this.appData = appData;
            return this;
        }

        @Override
        public LocalAppDataChangeReq build() {
            // Nothing is required, so a Builder with nothing set builds a request whose appData is
            // null.
            return new LocalAppDataChangeReq(appData, super.buildUnknownFields());
        }
    }

    static final class ProtoAdapter_LocalAppDataChangeReq extends ProtoAdapter<LocalAppDataChangeReq> {
        ProtoAdapter_LocalAppDataChangeReq() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalAppDataChangeReq.class);
        }

        @Override
        public int encodedSize(LocalAppDataChangeReq value) {
            // The nested size adds a key byte and a length prefix to LocalAppData's own encoded
            // size; e.g. an inner message of 5 bytes takes 1 + 1 + 5 = 7.
            return (value.appData != null ? LocalAppData.ADAPTER.encodedSizeWithTag(1, value.appData) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalAppDataChangeReq value) throws IOException {
            if (value.appData != null)
                LocalAppData.ADAPTER.encodeWithTag(writer, 1, value.appData);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LocalAppDataChangeReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag 1 replaces the earlier nested message rather than merging
                        // with it.
                        builder.appData(LocalAppData.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LocalAppDataChangeReq redact(LocalAppDataChangeReq value) {
            Builder builder = value.newBuilder();
            if (builder.appData != null)
                builder.appData = LocalAppData.ADAPTER.redact(builder.appData);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
