/*
 * Holds an immutable snapshot of a host application's data as a Wire protobuf message that can
 * also travel through an Android Parcel. The data covers identity, version, screen, server, role,
 * level and SDK-version fields. Values are collected in the mutable Builder, whose build checks
 * that appId is present and then freezes them, together with any unrecognised wire fields, into a
 * LocalAppData. ProtoAdapter_LocalAppData turns instances into bytes and back. Its decode fills a
 * Builder tag by tag and then calls build, so the appId check also applies to received data.
 * newBuilder copies an instance back into a Builder for edits, and equals, hashCode and toString
 * all cover every field plus the unknown-field bytes.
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
 * 应用数据
 */
public final class LocalAppData extends AndroidMessage<LocalAppData, LocalAppData.Builder> {
    /**
     * Declared before CREATOR so that it is already set when CREATOR is built from it; reordering
     * these static fields would hand null to newCreator. The constructor passes it to the
     * superclass, and LocalAppDataChangeReq reuses it for its nested field.
     */
    public static final ProtoAdapter<LocalAppData> ADAPTER = new ProtoAdapter_LocalAppData();

    /**
     * Lets Android rebuild instances from a Parcel through ADAPTER, so parcelling uses the same
     * protobuf bytes as the wire encoding.
     */
    public static final Parcelable.Creator<LocalAppData> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never read by the constructor, the Builder or the adapter, so a field
     * that is absent on the wire or unset in the Builder stays null rather than taking the value
     * declared here.
     */
    public static final String DEFAULT_APPID = "";

    public static final String DEFAULT_APPKEY = "";

    public static final String DEFAULT_PACKAGENAME = "";

    public static final String DEFAULT_CHANNEL = "";

    public static final Integer DEFAULT_VERSIONCODE = 0;

    public static final String DEFAULT_VERSIONNAME = "";

    public static final Integer DEFAULT_ORIENTATION = 0;

    public static final String DEFAULT_SERVERID = "";

    public static final String DEFAULT_ROLE = "";

    public static final String DEFAULT_LEVEL = "";

    public static final Integer DEFAULT_ISFOREGROUND = 0;

    public static final Integer DEFAULT_FULLSCREEN = 0;

    public static final Integer DEFAULT_PROXYVER = 0;

    public static final String DEFAULT_PROXYVERSIONNAME = "";

    /**
     * 应用唯一标识
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String appId;

    /**
     * 应用key
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String appKey;

    /**
     * 宿主应用安装包名
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String packageName;

    /**
     * 宿主渠道
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String channel;

    /**
     * 当前版本号
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer versionCode;

    /**
     * 当前版本号的可读字符串
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String versionName;

    /**
     * 屏幕方向
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer orientation;

    /**
     * 服务器ID
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String serverId;

    /**
     * 角色
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String role;

    /**
     * 等级
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String level;

    /**
     * 当前应用是否在前台
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer isForeground;

    /**
     * 是否全屏
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer fullscreen;

    /**
     * 代理SDK版本
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    @Nullable
    public final Integer proxyVer;

    /**
     * 代理SDK版本名
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @Nullable
    public final String proxyVersionName;

    /**
     * Convenience constructor for new messages with no unknown fields. Neither this nor the main
     * constructor rejects a null appId, yet equals and hashCode call methods on it directly, so
     * callers must pass one; Builder.build is the path that checks.
     */
    public LocalAppData(String appId, @Nullable String appKey, @Nullable String packageName, @Nullable String channel, @Nullable Integer versionCode, @Nullable String versionName, @Nullable Integer orientation, @Nullable String serverId, @Nullable String role, @Nullable String level, @Nullable Integer isForeground, @Nullable Integer fullscreen, @Nullable Integer proxyVer, @Nullable String proxyVersionName) {
        this(appId, appKey, packageName, channel, versionCode, versionName, orientation, serverId, role, level, isForeground, fullscreen, proxyVer, proxyVersionName, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by Builder.build and the constructor above. It stores the references
     * as given without copying or validating them, and the superclass keeps ADAPTER and the
     * unknown-field bytes for serialisation.
     */
    public LocalAppData(String appId, @Nullable String appKey, @Nullable String packageName, @Nullable String channel, @Nullable Integer versionCode, @Nullable String versionName, @Nullable Integer orientation, @Nullable String serverId, @Nullable String role, @Nullable String level, @Nullable Integer isForeground, @Nullable Integer fullscreen, @Nullable Integer proxyVer, @Nullable String proxyVersionName, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.appId = appId;
        this.appKey = appKey;
        this.packageName = packageName;
        this.channel = channel;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.orientation = orientation;
        this.serverId = serverId;
        this.role = role;
        this.level = level;
        this.isForeground = isForeground;
        this.fullscreen = fullscreen;
        this.proxyVer = proxyVer;
        this.proxyVersionName = proxyVersionName;
    }

    /**
     * Copies every field and the unknown-field bytes into a new Builder, so building an unchanged
     * Builder yields an instance equal to this one. redact relies on this copy before it clears
     * the unknown fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appId = appId;
        builder.appKey = appKey;
        builder.packageName = packageName;
        builder.channel = channel;
        builder.versionCode = versionCode;
        builder.versionName = versionName;
        builder.orientation = orientation;
        builder.serverId = serverId;
        builder.role = role;
        builder.level = level;
        builder.isForeground = isForeground;
        builder.fullscreen = fullscreen;
        builder.proxyVer = proxyVer;
        builder.proxyVersionName = proxyVersionName;
        // Keeping unknown fields here means tags this class does not know survive an
        // edit-and-rebuild round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LocalAppData)) return false;
        LocalAppData o = (LocalAppData) other;
        // Unknown-field bytes take part in equality, so two messages with identical known fields
        // differ if one carried extra tags on the wire. appId is compared with a direct equals
        // call because it is expected non-null; the optional fields go through Internal.equals,
        // which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && appId.equals(o.appId)
                && Internal.equals(appKey, o.appKey)
                && Internal.equals(packageName, o.packageName)
                && Internal.equals(channel, o.channel)
                && Internal.equals(versionCode, o.versionCode)
                && Internal.equals(versionName, o.versionName)
                && Internal.equals(orientation, o.orientation)
                && Internal.equals(serverId, o.serverId)
                && Internal.equals(role, o.role)
                && Internal.equals(level, o.level)
                && Internal.equals(isForeground, o.isForeground)
                && Internal.equals(fullscreen, o.fullscreen)
                && Internal.equals(proxyVer, o.proxyVer)
                && Internal.equals(proxyVersionName, o.proxyVersionName);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Wire's Message, where 0 means not yet
        // computed; a hash that happens to come out as 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null adding 0. For example, a running value r becomes r*37 + appId.hashCode(), so
            // the field order is part of the result and moving a value to another field changes
            // the hash.
            result = result * 37 + appId.hashCode();
            result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
            result = result * 37 + (packageName != null ? packageName.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (versionCode != null ? versionCode.hashCode() : 0);
            result = result * 37 + (versionName != null ? versionName.hashCode() : 0);
            result = result * 37 + (orientation != null ? orientation.hashCode() : 0);
            result = result * 37 + (serverId != null ? serverId.hashCode() : 0);
            result = result * 37 + (role != null ? role.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (isForeground != null ? isForeground.hashCode() : 0);
            result = result * 37 + (fullscreen != null ? fullscreen.hashCode() : 0);
            result = result * 37 + (proxyVer != null ? proxyVer.hashCode() : 0);
            result = result * 37 + (proxyVersionName != null ? proxyVersionName.hashCode() : 0);
            // Concurrent callers may each compute and store this, but they store the same number
            // because every input is final.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // appId is always appended first, so the buffer always starts with ", " and the final
        // replace(0, 2, ...) swaps that prefix for the class name; e.g. appId x plus channel c
        // gives LocalAppData{appId=x, channel=c}.
        builder.append(", appId=").append(appId);
        // Null optional fields are left out entirely rather than printed as null.
        if (appKey != null) builder.append(", appKey=").append(appKey);
        if (packageName != null) builder.append(", packageName=").append(packageName);
        if (channel != null) builder.append(", channel=").append(channel);
        if (versionCode != null) builder.append(", versionCode=").append(versionCode);
        if (versionName != null) builder.append(", versionName=").append(versionName);
        if (orientation != null) builder.append(", orientation=").append(orientation);
        if (serverId != null) builder.append(", serverId=").append(serverId);
        if (role != null) builder.append(", role=").append(role);
        if (level != null) builder.append(", level=").append(level);
        if (isForeground != null) builder.append(", isForeground=").append(isForeground);
        if (fullscreen != null) builder.append(", fullscreen=").append(fullscreen);
        if (proxyVer != null) builder.append(", proxyVer=").append(proxyVer);
        if (proxyVersionName != null) builder.append(", proxyVersionName=").append(proxyVersionName);
        return builder.replace(0, 2, "LocalAppData{").append('}').toString();
    }

    /**
     * Mutable collector of field values that does no checking until build; callers may use the
     * chained setters or assign the public fields directly, as decode does through the setters.
     */
    public static final class Builder extends Message.Builder<LocalAppData, Builder> {
        /**
         * All fields start null, and only appId must be non-null by the time build runs.
         */
        public String appId;

        public String appKey;

        public String packageName;

        public String channel;

        public Integer versionCode;

        public String versionName;

        public Integer orientation;

        public String serverId;

        public String role;

        public String level;

        public Integer isForeground;

        public Integer fullscreen;

        public Integer proxyVer;

        public String proxyVersionName;

        public Builder() {
        }

        /**
         * 应用唯一标识
         */
        public Builder appId(String appId) {
            // Each setter only assigns and returns this so calls can be chained; passing null
            // clears the field, and for appId that makes a later build throw.
            this.appId = appId;
            return this;
        }

        /**
         * 应用key
         */
        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 宿主应用安装包名
         */
        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * 宿主渠道
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 当前版本号
         */
        public Builder versionCode(Integer versionCode) {
            // UINT32 values live in a signed Integer: a wire value above Integer.MAX_VALUE reads
            // back negative, and a negative Integer is written as the matching unsigned 32-bit
            // varint.
            this.versionCode = versionCode;
            return this;
        }

        /**
         * 当前版本号的可读字符串
         */
        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * 屏幕方向
         */
        public Builder orientation(Integer orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * 服务器ID
         */
        public Builder serverId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        /**
         * 角色
         */
        public Builder role(String role) {
            this.role = role;
            return this;
        }

        /**
         * 等级
         */
        public Builder level(String level) {
            this.level = level;
            return this;
        }

        /**
         * 当前应用是否在前台
         */
        public Builder isForeground(Integer isForeground) {
            this.isForeground = isForeground;
            return this;
        }

        /**
         * 是否全屏
         */
        public Builder fullscreen(Integer fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        /**
         * 代理SDK版本
         */
        public Builder proxyVer(Integer proxyVer) {
            this.proxyVer = proxyVer;
            return this;
        }

        /**
         * 代理SDK版本名
         */
        public Builder proxyVersionName(String proxyVersionName) {
            this.proxyVersionName = proxyVersionName;
            return this;
        }

        @Override
        public LocalAppData build() {
            // appId is the only required field, so this is the only check; the exception built by
            // Internal.missingRequiredFields names appId, and it is also raised when decode reads
            // a message without tag 1.
            if (appId == null) {
                throw Internal.missingRequiredFields(appId, "appId");
            }
            // buildUnknownFields packs the fields added through addUnknownField and
            // addUnknownFields into the byte string kept by the message.
            return new LocalAppData(appId, appKey, packageName, channel, versionCode, versionName, orientation, serverId, role, level, isForeground, fullscreen, proxyVer, proxyVersionName, super.buildUnknownFields());
        }
    }

    /**
     * Maps between LocalAppData and protobuf bytes using tags 1 to 14; LENGTH_DELIMITED makes an
     * embedded instance go on the wire as a length-prefixed run of bytes, as LocalAppDataChangeReq
     * does.
     */
    static final class ProtoAdapter_LocalAppData extends ProtoAdapter<LocalAppData> {
        ProtoAdapter_LocalAppData() {
            super(FieldEncoding.LENGTH_DELIMITED, LocalAppData.class);
        }

        @Override
        public int encodedSize(LocalAppData value) {
            // Sums the key, length and payload bytes of each present field plus the raw
            // unknown-field bytes, and must agree with encode so that a length prefix computed
            // from it matches what encode emits. For example, appId "abc" costs 1 key byte, 1
            // length byte and 3 data bytes, for 5; versionCode 300 costs 1 key byte plus a 2-byte
            // varint, for 3.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.appId)
                    + (value.appKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.appKey) : 0)
                    + (value.packageName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.packageName) : 0)
                    + (value.channel != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channel) : 0)
                    + (value.versionCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.versionCode) : 0)
                    + (value.versionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.versionName) : 0)
                    + (value.orientation != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.orientation) : 0)
                    + (value.serverId != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.serverId) : 0)
                    + (value.role != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.role) : 0)
                    + (value.level != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.level) : 0)
                    + (value.isForeground != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.isForeground) : 0)
                    + (value.fullscreen != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.fullscreen) : 0)
                    + (value.proxyVer != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.proxyVer) : 0)
                    + (value.proxyVersionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.proxyVersionName) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LocalAppData value) throws IOException {
            // Fields are written in ascending tag order, with appId unconditional and each
            // optional field only when non-null. The unknown-field bytes are then appended
            // verbatim, so they always follow the known fields whatever their position in the
            // input.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appId);
            if (value.appKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appKey);
            if (value.packageName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.packageName);
            if (value.channel != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel);
            if (value.versionCode != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.versionCode);
            if (value.versionName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.versionName);
            if (value.orientation != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.orientation);
            if (value.serverId != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.serverId);
            if (value.role != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.role);
            if (value.level != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.level);
            if (value.isForeground != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.isForeground);
            if (value.fullscreen != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.fullscreen);
            if (value.proxyVer != null)
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.proxyVer);
            if (value.proxyVersionName != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.proxyVersionName);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LocalAppData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the reads so the reader knows where this message
            // stops, which matters when it is nested inside another message; the token must be
            // handed back unchanged.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag repeated on the wire overwrites
            // the earlier value through its setter, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.appId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.appKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.packageName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.channel(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.versionCode(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 6:
                        builder.versionName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.orientation(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 8:
                        builder.serverId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.role(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.level(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.isForeground(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 12:
                        builder.fullscreen(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 13:
                        builder.proxyVer(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 14:
                        builder.proxyVersionName(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 14 are read with the raw adapter for their wire type
                        // and kept as unknown fields instead of being dropped, so re-encoding
                        // preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            // build enforces the appId requirement, so input lacking tag 1 fails here, after the
            // whole message has been consumed.
            return builder.build();
        }

        @Override
        public LocalAppData redact(LocalAppData value) {
            // No field here is marked for redaction, so redacting only drops the unknown fields;
            // build still rechecks the appId copied from value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
