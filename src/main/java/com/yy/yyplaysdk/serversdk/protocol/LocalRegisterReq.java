/*
 * Defines an immutable protobuf registration request with a required protocol version and app id,
 * plus an optional state and LocalAppData payload. ProtoAdapter_LocalRegisterReq writes and reads
 * the wire form. Builder collects fields, and its build() rejects a message missing protoVer or
 * appId. Decoding runs from the adapter into a Builder and then build(), so input lacking tag 1 or
 * 2 fails there. Unrecognized tags are kept as unknown fields and written back after the known
 * ones.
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

public final class LocalRegisterReq extends AndroidMessage<LocalRegisterReq, LocalRegisterReq.Builder> {
    public static final ProtoAdapter<LocalRegisterReq> ADAPTER = new ProtoAdapter_LocalRegisterReq();

    /**
     * Parceling goes through ADAPTER, so a parceled instance travels in its protobuf encoding and
     * is rebuilt through decode().
     */
    public static final Parcelable.Creator<LocalRegisterReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_PROTOVER = 0;

    public static final String DEFAULT_APPID = "";

    public static final Integer DEFAULT_STATE = 0;

    /**
     * 协议版本
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer protoVer;

    /**
     * 应用id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String appId;

    /**
     * 注册状态
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer state;

    /**
     * 应用资料
     */
    @WireField(
            tag = 4,
            adapter = "com.yy.playgamesdk.LocalAppData#ADAPTER"
    )
    @Nullable
    public final LocalAppData appData;

    public LocalRegisterReq(Integer protoVer, String appId, @Nullable Integer state, @Nullable LocalAppData appData) {
        this(protoVer, appId, state, appData, ByteString.EMPTY);
    }

    /**
     * Nothing is null-checked here; build() is what guarantees protoVer and appId are present. The
     * unknownFields bytes let unrecognized tags survive a decode and re-encode.
     */
    public LocalRegisterReq(Integer protoVer, String appId, @Nullable Integer state, @Nullable LocalAppData appData, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.protoVer = protoVer;
        this.appId = appId;
        this.state = state;
        this.appData = appData;
    }

    /**
     * The message fields are final, so editing the returned builder and calling build() yields a
     * new message and leaves this one unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.protoVer = protoVer;
        builder.appId = appId;
        builder.state = state;
        builder.appData = appData;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Required fields use plain equals, relying on build() having made them non-null, while
     * optional fields use null-safe Internal.equals. Unknown fields also count, so messages
     * differing only in unrecognized tags are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LocalRegisterReq)) return false;
        LocalRegisterReq o = (LocalRegisterReq) other;
        return unknownFields().equals(o.unknownFields())
                && protoVer.equals(o.protoVer)
                && appId.equals(o.appId)
                && Internal.equals(state, o.state)
                && Internal.equals(appData, o.appData);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
     * field is folded in as result * 37 plus its hash, and a null optional field adds 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + protoVer.hashCode();
            result = result * 37 + appId.hashCode();
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (appData != null ? appData.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each part starts with ", " and the first two characters are then swapped for the prefix. For
     * example, protoVer 1 and appId "a" give LocalRegisterReq{protoVer=1, appId=a}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", protoVer=").append(protoVer);
        builder.append(", appId=").append(appId);
        if (state != null) builder.append(", state=").append(state);
        if (appData != null) builder.append(", appData=").append(appData);
        return builder.replace(0, 2, "LocalRegisterReq{").append('}').toString();
    }

    static final class ProtoAdapter_LocalRegisterReq extends ProtoAdapter<LocalRegisterReq> {
        ProtoAdapter_LocalRegisterReq() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalRegisterReq.class);
        }

        /**
         * Must match what encode() writes: required fields always, optional ones only when
         * non-null, plus the raw unknown bytes. For example, protoVer 1 costs 2 bytes (tag byte
         * plus one varint byte), and appId "ab" costs 4 (tag, length, two bytes).
         */
        @Override
        public int encodedSize(LocalRegisterReq value) {
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.protoVer)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.appId)
                    + (value.state != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.state) : 0)
                    + (value.appData != null ? LocalAppData.ADAPTER.encodedSizeWithTag(4, value.appData) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalRegisterReq value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.protoVer);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appId);
            if (value.state != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.state);
            if (value.appData != null) LocalAppData.ADAPTER.encodeWithTag(writer, 4, value.appData);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * nextTag() returns -1 at the end of this message. A repeated tag overwrites the earlier
         * value in the builder. An unrecognized tag is read with the raw adapter for its wire type
         * so encode() can write it back.
         */
        @Override
        public LocalRegisterReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.protoVer(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.state(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.appData(LocalAppData.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage(). build() then throws if tag 1 or 2 never
            // appeared.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Drops unknown fields and passes appData through its own adapter's redact; protoVer,
         * appId and state are copied as they are.
         */
        @Override
        public LocalRegisterReq redact(LocalRegisterReq value) {
            Builder builder = value.newBuilder();
            if (builder.appData != null) builder.appData = LocalAppData.ADAPTER.redact(builder.appData);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalRegisterReq, Builder> {
        public Integer protoVer;

        public String appId;

        public Integer state;

        public LocalAppData appData;

        public Builder() {
        }

        /**
         * 协议版本
         */
        public Builder protoVer(Integer protoVer) {
            this.protoVer = protoVer;
            return this;
        }

        /**
         * 应用id
         */
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * 注册状态
         */
        public Builder state(Integer state) {
            this.state = state;
            return this;
        }

        /**
         * 应用资料
         */
        public Builder appData(LocalAppData appData) {
            this.appData = appData;
            return this;
        }

        /**
         * Both required fields are reported together when missing, while state and appData may
         * stay null.
         */
        @Override
        public LocalRegisterReq build() {
            if (protoVer == null || appId == null) {
                throw Internal.missingRequiredFields(protoVer, "protoVer", appId, "appId");
            }
            return new LocalRegisterReq(protoVer, appId, state, appData, super.buildUnknownFields());
        }
    }
}
