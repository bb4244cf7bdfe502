/*
 * Defines an immutable protobuf message carrying a required report type and report value plus an
 * optional extension string, all encoded as strings. The nested adapter writes tags 1 to 3 in
 * order, appending any preserved unknown bytes, and decodes into Builder. Builder.build() refuses
 * to produce a message unless both reportType and reportValue were set. newBuilder() turns an
 * instance back into an editable Builder, and Parcelable support reuses the same adapter.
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
 * 上报数据
 */
public final class LocalReportRes extends AndroidMessage<LocalReportRes, LocalReportRes.Builder> {
    public static final ProtoAdapter<LocalReportRes> ADAPTER = new ProtoAdapter_LocalReportRes();

    /**
     * Built from ADAPTER, so parceled instances are written and read with the same protobuf
     * encoding used elsewhere.
     */
    public static final Parcelable.Creator<LocalReportRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REPORTTYPE = "";

    public static final String DEFAULT_REPORTVALUE = "";

    public static final String DEFAULT_EXTEND = "";

    /**
     * 上报数据的类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String reportType;

    /**
     * 具体的内容
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String reportValue;

    /**
     * 扩展数据
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String extend;

    public LocalReportRes(String reportType, String reportValue, @Nullable String extend) {
        this(reportType, reportValue, extend, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, without null checks; it is Builder.build() that guarantees
     * reportType and reportValue are set. Unknown bytes are kept so unrecognized tags are not
     * lost.
     */
    public LocalReportRes(String reportType, String reportValue, @Nullable String extend, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reportType = reportType;
        this.reportValue = reportValue;
        this.extend = extend;
    }

    /**
     * Because the message is immutable, the returned builder is the way to derive a changed copy;
     * unknown fields are carried over too.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reportType = reportType;
        builder.reportValue = reportValue;
        builder.extend = extend;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Both required strings are compared with plain equals on the assumption that build() made
     * them non-null, while extend is compared null-safely. Differing unknown fields make two
     * messages unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LocalReportRes)) return false;
        LocalReportRes o = (LocalReportRes) other;
        return unknownFields().equals(o.unknownFields())
                && reportType.equals(o.reportType)
                && reportValue.equals(o.reportValue)
                && Internal.equals(extend, o.extend);
    }

    /**
     * Computed once and stored in the inherited hashCode field, with 0 meaning not yet computed.
     * For example, a null extend adds 0 after the last multiply by 37.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + reportType.hashCode();
            result = result * 37 + reportValue.hashCode();
            result = result * 37 + (extend != null ? extend.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Values are printed raw, without quoting. For example, type "t", value "v" and a null extend
     * print LocalReportRes{reportType=t, reportValue=v}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", reportType=").append(reportType);
        builder.append(", reportValue=").append(reportValue);
        if (extend != null) builder.append(", extend=").append(extend);
        return builder.replace(0, 2, "LocalReportRes{").append('}').toString();
    }

    static final class ProtoAdapter_LocalReportRes extends ProtoAdapter<LocalReportRes> {
        ProtoAdapter_LocalReportRes() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalReportRes.class);
        }

        /**
         * Kept in step with encode(): both required strings are always counted, extend only when
         * non-null, plus unknown bytes. For example, reportType "ab" costs 4 bytes (tag, length,
         * two bytes) and an empty extend still costs 2.
         */
        @Override
        public int encodedSize(LocalReportRes value) {
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.reportType)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.reportValue)
                    + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalReportRes value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reportType);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reportValue);
            if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until -1 marks the message end. A repeated tag keeps its last value, and
         * unrecognized tags are decoded by their wire type and kept for re-encoding.
         */
        @Override
        public LocalReportRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.reportType(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.reportValue(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run before build(), ending the nested message started by beginMessage();
            // build() then throws if tag 1 or 2 is missing.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * The result differs from the input only in having no unknown fields; all three strings
         * are copied unchanged.
         */
        @Override
        public LocalReportRes redact(LocalReportRes value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<LocalReportRes, Builder> {
        public String reportType;

        public String reportValue;

        public String extend;

        public Builder() {
        }

        /**
         * 上报数据的类型
         */
        public Builder reportType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        /**
         * 具体的内容
         */
        public Builder reportValue(String reportValue) {
            this.reportValue = reportValue;
            return this;
        }

        /**
         * 扩展数据
         */
        public Builder extend(String extend) {
            this.extend = extend;
            return this;
        }

        /**
         * Both missing names are passed to Internal.missingRequiredFields, whose exception is
         * thrown. extend may remain null and is then simply not encoded.
         */
        @Override
        public LocalReportRes build() {
            if (reportType == null || reportValue == null) {
                throw Internal.missingRequiredFields(reportType, "reportType", reportValue, "reportValue");
            }
            return new LocalReportRes(reportType, reportValue, extend, super.buildUnknownFields());
        }
    }
}
