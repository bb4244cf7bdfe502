/*
 * Immutable Wire protobuf message holding a game id and a channel id (string tags 16 and 17) and
 * three nested DownloadInfo values (tags 32, 33 and 34), any of which may be null. The nested
 * ProtoAdapter converts instances to bytes and back. Decoding fills a Builder tag by tag and then
 * calls build, while encoding skips null fields and appends any unknown-field bytes kept from an
 * earlier decode. newBuilder copies every field plus the unknown fields, so an instance is changed
 * by copying and rebuilding. CREATOR lets instances travel through an Android Parcel using the
 * same adapter.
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

public final class UpdateIncrPackageInfo extends AndroidMessage<UpdateIncrPackageInfo, UpdateIncrPackageInfo.Builder> {
	/**
	 * Declared before CREATOR because static fields initialise in textual order, and newCreator
	 * receives ADAPTER's value at that point.
	 */
	public static final ProtoAdapter<UpdateIncrPackageInfo> ADAPTER = new ProtoAdapter_UpdateIncrPackageInfo();
	public static final Parcelable.Creator<UpdateIncrPackageInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);
	private static final long serialVersionUID = 0L;
	public static final String DEFAULT_GAMEID = "";
	public static final String DEFAULT_CHANNELID = "";
	@WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	@Nullable
	public final String gameId;
	@WireField(tag = 17, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	@Nullable
	public final String channelId;
	@WireField(tag = 32, adapter = "com.yy.playgamesdk.DownloadInfo#ADAPTER")
	@Nullable
	public final DownloadInfo incrFrom;
	@WireField(tag = 33, adapter = "com.yy.playgamesdk.DownloadInfo#ADAPTER")
	@Nullable
	public final DownloadInfo incr;
	@WireField(tag = 34, adapter = "com.yy.playgamesdk.DownloadInfo#ADAPTER")
	@Nullable
	public final DownloadInfo incrTo;

	public UpdateIncrPackageInfo(@Nullable String gameId, @Nullable String channelId, @Nullable DownloadInfo incrFrom, @Nullable DownloadInfo incr, @Nullable DownloadInfo incrTo) {
		this(gameId, channelId, incrFrom, incr, incrTo, ByteString.EMPTY);
	}

	public UpdateIncrPackageInfo(@Nullable String gameId, @Nullable String channelId, @Nullable DownloadInfo incrFrom, @Nullable DownloadInfo incr, @Nullable DownloadInfo incrTo, ByteString unknownFields) {
		// Unknown fields carry bytes for tags this class does not know; decode and Builder.build
		// pass them in, so a decode and re-encode round trip keeps them.
		super(ADAPTER, unknownFields);
		this.gameId = gameId;
		this.channelId = channelId;
		this.incrFrom = incrFrom;
		this.incr = incr;
		this.incrTo = incrTo;
	}

	public UpdateIncrPackageInfo.Builder newBuilder() {
		UpdateIncrPackageInfo.Builder builder = new UpdateIncrPackageInfo.Builder();
		builder.gameId = this.gameId;
		builder.channelId = this.channelId;
		builder.incrFrom = this.incrFrom;
		builder.incr = this.incr;
		builder.incrTo = this.incrTo;
		builder.addUnknownFields(this.unknownFields());
		return builder;
	}

	public boolean equals(Object other) {
		if (other == this) {
			return true;
		} else if (!(other instanceof UpdateIncrPackageInfo)) {
			return false;
		} else {
			UpdateIncrPackageInfo o = (UpdateIncrPackageInfo)other;
			// Unknown fields count toward equality, so two messages with the same five fields but
			// different extra tags from decoding are not equal.
			return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.gameId, o.gameId) && Internal.equals(this.channelId, o.channelId) && Internal.equals(this.incrFrom, o.incrFrom) && Internal.equals(this.incr, o.incr) && Internal.equals(this.incrTo, o.incrTo);
		}
	}

	public int hashCode() {
		int result = this.hashCode;
		// hashCode is a cache in which 0 means not computed yet; a message whose hash really is 0
		// is recomputed on every call.
		if (result == 0) {
			result = this.unknownFields().hashCode();
			result = result * 37 + (this.gameId != null ? this.gameId.hashCode() : 0);
			result = result * 37 + (this.channelId != null ? this.channelId.hashCode() : 0);
			result = result * 37 + (this.incrFrom != null ? this.incrFrom.hashCode() : 0);
			result = result * 37 + (this.incr != null ? this.incr.hashCode() : 0);
			result = result * 37 + (this.incrTo != null ? this.incrTo.hashCode() : 0);
			this.hashCode = result;
		}

		return result;
	}

	public String toString() {
		// Each present field gets a leading ", " that the final replace swaps for the class
		// prefix. With only gameId "g1" set, ", gameId=g1" becomes
		// "UpdateIncrPackageInfo{gameId=g1}"; with no fields set, the empty builder becomes
		// "UpdateIncrPackageInfo{}".
		StringBuilder builder = new StringBuilder();
		if (this.gameId != null) {
			builder.append(", gameId=").append(this.gameId);
		}

		if (this.channelId != null) {
			builder.append(", channelId=").append(this.channelId);
		}

		if (this.incrFrom != null) {
			builder.append(", incrFrom=").append(this.incrFrom);
		}

		if (this.incr != null) {
			builder.append(", incr=").append(this.incr);
		}

		if (this.incrTo != null) {
			builder.append(", incrTo=").append(this.incrTo);
		}

		return builder.replace(0, 2, "UpdateIncrPackageInfo{").append('}').toString();
	}

	static final class ProtoAdapter_UpdateIncrPackageInfo extends ProtoAdapter<UpdateIncrPackageInfo> {
		ProtoAdapter_UpdateIncrPackageInfo() {
			super(FieldEncoding.LENGTH_DELIMITED, UpdateIncrPackageInfo.class);
		}

		public int encodedSize(UpdateIncrPackageInfo value) {
			// Has to match encode exactly: a null field adds nothing, each present field adds its
			// tag, length and payload, and unknown fields add their raw size.
			return (value.gameId != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.gameId) : 0) + (value.channelId != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.channelId) : 0) + (value.incrFrom != null ? DownloadInfo.ADAPTER.encodedSizeWithTag(32, value.incrFrom) : 0) + (value.incr != null ? DownloadInfo.ADAPTER.encodedSizeWithTag(33, value.incr) : 0) + (value.incrTo != null ? DownloadInfo.ADAPTER.encodedSizeWithTag(34, value.incrTo) : 0) + value.unknownFields().size();
		}

		public void encode(ProtoWriter writer, UpdateIncrPackageInfo value) throws IOException {
			// Fields are written in ascending tag order and only when non-null, so a decoded copy
			// cannot tell an unset field from a null one.
			if (value.gameId != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 16, value.gameId);
			}

			if (value.channelId != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 17, value.channelId);
			}

			if (value.incrFrom != null) {
				DownloadInfo.ADAPTER.encodeWithTag(writer, 32, value.incrFrom);
			}

			if (value.incr != null) {
				DownloadInfo.ADAPTER.encodeWithTag(writer, 33, value.incr);
			}

			if (value.incrTo != null) {
				DownloadInfo.ADAPTER.encodeWithTag(writer, 34, value.incrTo);
			}

			// Unknown-field bytes already contain their own tags, so they are appended raw after
			// the known fields.
			writer.writeBytes(value.unknownFields());
		}

		public UpdateIncrPackageInfo decode(ProtoReader reader) throws IOException {
			UpdateIncrPackageInfo.Builder builder = new UpdateIncrPackageInfo.Builder();
			// The token must be passed back to endMessage, which closes this message's scope in
			// the reader.
			long token = reader.beginMessage();

			while(true) {
				int tag = reader.nextTag();
				if (tag == -1) {
					reader.endMessage(token);
					return builder.build();
				}

				// A repeated tag replaces the earlier value, since each setter overwrites the
				// builder field.
				switch(tag) {
					case 16:
						builder.gameId(ProtoAdapter.STRING.decode(reader));
						break;
					case 17:
						builder.channelId(ProtoAdapter.STRING.decode(reader));
						break;
					case 32:
						builder.incrFrom(DownloadInfo.ADAPTER.decode(reader));
						break;
					case 33:
						builder.incr(DownloadInfo.ADAPTER.decode(reader));
						break;
					case 34:
						builder.incrTo(DownloadInfo.ADAPTER.decode(reader));
						break;
					default:
						// Any other tag is read in its own wire encoding and kept on the builder,
						// so a later encode writes it back out.
						FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
				}
			}
		}

		public UpdateIncrPackageInfo redact(UpdateIncrPackageInfo value) {
			// Strings stay as they are, each non-null DownloadInfo goes through its adapter's
			// redact, and unknown fields are dropped.
			UpdateIncrPackageInfo.Builder builder = value.newBuilder();
			if (builder.incrFrom != null) {
				builder.incrFrom = DownloadInfo.ADAPTER.redact(builder.incrFrom);
			}

			if (builder.incr != null) {
				builder.incr = DownloadInfo.ADAPTER.redact(builder.incr);
			}

			if (builder.incrTo != null) {
				builder.incrTo = DownloadInfo.ADAPTER.redact(builder.incrTo);
			}

			builder.clearUnknownFields();
			return builder.build();
		}
	}

	/**
	 * Mutable holder with public fields; no field is required, so build works with any subset of
	 * fields set, including none.
	 */
	public static final class Builder extends Message.Builder<UpdateIncrPackageInfo, UpdateIncrPackageInfo.Builder> {
		public String gameId;
		public String channelId;
		public DownloadInfo incrFrom;
		public DownloadInfo incr;
		public DownloadInfo incrTo;

		public Builder() {
		}

		public UpdateIncrPackageInfo.Builder gameId(String gameId) {
			this.gameId = gameId;
			return this;
		}

		public UpdateIncrPackageInfo.Builder channelId(String channelId) {
			this.channelId = channelId;
			return this;
		}

		public UpdateIncrPackageInfo.Builder incrFrom(DownloadInfo incrFrom) {
			this.incrFrom = incrFrom;
			return this;
		}

		public UpdateIncrPackageInfo.Builder incr(DownloadInfo incr) {
			this.incr = incr;
			return this;
		}

		public UpdateIncrPackageInfo.Builder incrTo(DownloadInfo incrTo) {
			this.incrTo = incrTo;
			return this;
		}

		public UpdateIncrPackageInfo build() {
			return new UpdateIncrPackageInfo(this.gameId, this.channelId, this.incrFrom, this.incr, this.incrTo, super.buildUnknownFields());
		}
	}
}
