/*
 * Defines an immutable protobuf registration reply holding a required seed string and an optional
 * unsigned app sequence number. The nested adapter encodes tag 1 then tag 2 and decodes back
 * through Builder, whose build() fails when no seed arrived. Unrecognized tags ride along as
 * unknown fields through decode, encode and parceling.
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
 * 注册应答
 */
public final class LocalRegisterRes extends AndroidMessage<LocalRegisterRes, LocalRegisterRes.Builder> {
    public static final ProtoAdapter<LocalRegisterRes> ADAPTER = new ProtoAdapter_LocalRegisterRes();

    /**
     * Parcel support is derived from ADAPTER, so parceling round-trips through the same protobuf
     * bytes as encode() and decode().
     */
    public static final Parcelable.Creator<LocalRegisterRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_SEED = "";

    public static final Integer DEFAULT_APPSEQ = 0;

    /**
     * 注册成功的seed
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String seed;

    /**
     * 应用的seq
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer appSeq;

    public LocalRegisterRes(String seed, @Nullable Integer appSeq) {
        this(seed, appSeq, ByteString.EMPTY);
    }

    /**
     * No null check on seed happens here; only Builder.build() enforces it. The unknownFields
     * bytes carry tags this class does not recognize.
     */
    public LocalRegisterRes(String seed, @Nullable Integer appSeq, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.seed = seed;
        this.appSeq = appSeq;
    }

    /**
     * Copies every field and the unknown bytes, so build() on an untouched builder gives an equal
     * message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.seed = seed;
        builder.appSeq = appSeq;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * seed is dereferenced directly because build() ensures it is non-null; appSeq may be null, so
     * it goes through Internal.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LocalRegisterRes)) return false;
        LocalRegisterRes o = (LocalRegisterRes) other;
        return unknownFields().equals(o.unknownFields())
                && seed.equals(o.seed)
                && Internal.equals(appSeq, o.appSeq);
    }

    /**
     * Cached after the first call unless the computed value is 0, in which case it is recomputed
     * each time; a null appSeq contributes 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + seed.hashCode();
            result = result * 37 + (appSeq != null ? appSeq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * For example, seed "s" with appSeq 5 gives LocalRegisterRes{seed=s, appSeq=5}, and appSeq is
     * left out when null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", seed=").append(seed);
        if (appSeq != null) builder.append(", appSeq=").append(appSeq);
        return builder.replace(0, 2, "LocalRegisterRes{").append('}').toString();
    }

    static final class ProtoAdapter_LocalRegisterRes extends ProtoAdapter<LocalRegisterRes> {
        ProtoAdapter_LocalRegisterRes() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalRegisterRes.class);
        }

        /**
         * Must equal the byte count encode() produces. A seed of 3 ASCII characters costs 5 bytes
         * (tag, length, three bytes), and appSeq 5 costs 2 bytes, or nothing when null.
         */
        @Override
        public int encodedSize(LocalRegisterRes value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.seed)
                    + (value.appSeq != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.appSeq) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalRegisterRes value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seed);
            if (value.appSeq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.appSeq);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Loops until nextTag() returns -1. Tags other than 1 and 2 are read by wire type and
         * stored as unknown fields, and build() then throws if tag 1 never appeared.
         */
        @Override
        public LocalRegisterRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.seed(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.appSeq(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only unknown fields are removed; seed and appSeq are kept as they are.
         */
        @Override
        public LocalRegisterRes redact(LocalRegisterRes value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalRegisterRes, Builder> {
        public String seed;

        public Integer appSeq;

        public Builder() {
        }

        /**
         * 注册成功的seed
         */
        public Builder seed(String seed) {
            this.seed = seed;
            return this;
        }

        /**
         * 应用的seq
         */
        public Builder appSeq(Integer appSeq) {
            this.appSeq = appSeq;
            return this;
        }

        /**
         * appSeq may stay null; a null seed makes Internal.missingRequiredFields build the
         * exception thrown here.
         */
        @Override
        public LocalRegisterRes build() {
            if (seed == null) {
                throw Internal.missingRequiredFields(seed, "seed");
            }
            return new LocalRegisterRes(seed, appSeq, super.buildUnknownFields());
        }
    }
}
