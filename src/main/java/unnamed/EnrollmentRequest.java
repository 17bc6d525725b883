package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EnrollmentRequest extends
		GeneratedMessageLite<EnrollmentRequest, EnrollmentRequest.Builder> implements
		MessageLiteOrBuilder {
	private EnrollmentRequest() {
		quality_ = emptyIntList();
		enrollmentId_ = "";
	}

	private int bitField0_;
	public static final int STATUS_FIELD_NUMBER = 1;
	private unnamed.StatusMessage status_;

	/**
	 * @return Whether the status field is set.
	 */
	public boolean hasStatus() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	/**
	 * @return The status.
	 */
	public unnamed.StatusMessage getStatus() {
		return status_ == null ? unnamed.StatusMessage.getDefaultInstance() : status_;
	}

	private void setStatus(unnamed.StatusMessage value) {
		value.getClass();
		status_ = value;
		bitField0_ |= 0x00000001;
	}

	@java.lang.SuppressWarnings({ "ReferenceEquality" })
	private void mergeStatus(unnamed.StatusMessage value) {
		value.getClass();
		if (status_ != null &&
				status_ != unnamed.StatusMessage.getDefaultInstance()) {
			status_ = unnamed.StatusMessage.newBuilder(status_).mergeFrom(value).buildPartial();
		} else {
			status_ = value;
		}
		bitField0_ |= 0x00000001;
	}

	private void clearStatus() {
		status_ = null;
		bitField0_ = (bitField0_ & ~0x00000001);
	}

	public static final int QUALITY_FIELD_NUMBER = 2;
	private com.google.protobuf.Internal.IntList quality_;

	/**
	 * @return A list containing the quality.
	 */
	public java.util.List<java.lang.Integer>
			getQualityList() {
		return quality_;
	}

	/**
	 * @return The count of quality.
	 */
	public int getQualityCount() {
		return quality_.size();
	}

	/**
	 * @param index The index of the element to return.
	 * @return The quality at the given index.
	 */
	public int getQuality(int index) {
		return quality_.getInt(index);
	}

	private int qualityMemoizedSerializedSize = -1;

	private void ensureQualityIsMutable() {
		com.google.protobuf.Internal.IntList tmp = quality_;
		if (!tmp.isModifiable()) {
			quality_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
		}
	}

	/**
	 * @param index The index to set the value at.
	 * @param value The quality to set.
	 */
	private void setQuality(int index, int value) {
		ensureQualityIsMutable();
		quality_.setInt(index, value);
	}

	/**
	 * @param value The quality to add.
	 */
	private void addQuality(int value) {
		ensureQualityIsMutable();
		quality_.addInt(value);
	}

	/**
	 * @param values The quality to add.
	 */
	private void addAllQuality(
			java.lang.Iterable<? extends java.lang.Integer> values) {
		ensureQualityIsMutable();
		com.google.protobuf.AbstractMessageLite.addAll(
				values, quality_);
	}

	private void clearQuality() {
		quality_ = emptyIntList();
	}

	public static final int ENROLLMENT_ID_FIELD_NUMBER = 3;
	private java.lang.String enrollmentId_;

	/**
	 * @return The enrollmentId.
	 */
	public java.lang.String getEnrollmentId() {
		return enrollmentId_;
	}

	/**
	 * @return The bytes for enrollmentId.
	 */
	public com.google.protobuf.ByteString
			getEnrollmentIdBytes() {
		return com.google.protobuf.ByteString.copyFromUtf8(enrollmentId_);
	}

	/**
	 * @param value The enrollmentId to set.
	 */
	private void setEnrollmentId(
			java.lang.String value) {
		value.getClass();

		enrollmentId_ = value;
	}

	private void clearEnrollmentId() {

		enrollmentId_ = getDefaultInstance().getEnrollmentId();
	}

	/**
	 * @param value The bytes for enrollmentId to set.
	 */
	private void setEnrollmentIdBytes(
			com.google.protobuf.ByteString value) {
		checkByteStringIsUtf8(value);
		enrollmentId_ = value.toStringUtf8();
	}

	public static unnamed.EnrollmentRequest parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.EnrollmentRequest parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.EnrollmentRequest parseDelimitedFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.EnrollmentRequest parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(unnamed.EnrollmentRequest prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					unnamed.EnrollmentRequest, Builder> implements
			MessageLiteOrBuilder {
		// Construct using unnamed.EnrollmentRequest.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}
	}

	@java.lang.Override
	@SuppressWarnings({ "unchecked", "fallthrough" })
	protected final java.lang.Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			java.lang.Object arg0, java.lang.Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new unnamed.EnrollmentRequest();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			java.lang.Object[] objects = new java.lang.Object[] {
					"bitField0_",
					"status_",
					"quality_",
					"enrollmentId_",
			};
			// Field layout descriptor read by the lite runtime
			java.lang.String info =
					"\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
							"\'\u0003\u0208";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<unnamed.EnrollmentRequest> parser = PARSER;
			if (parser == null) {
				synchronized (unnamed.EnrollmentRequest.class) {
					parser = PARSER;
					if (parser == null) {
						parser =
								new DefaultInstanceBasedParser<unnamed.EnrollmentRequest>(
										DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		}
		case GET_MEMOIZED_IS_INITIALIZED: {
			return (byte) 1;
		}
		case SET_MEMOIZED_IS_INITIALIZED: {
			return null;
		}
		}
		throw new UnsupportedOperationException();
	}

	private static final unnamed.EnrollmentRequest DEFAULT_INSTANCE;
	static {
		unnamed.EnrollmentRequest defaultInstance = new unnamed.EnrollmentRequest();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				EnrollmentRequest.class, defaultInstance);
	}

	public static unnamed.EnrollmentRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<EnrollmentRequest> PARSER;

	public static com.google.protobuf.Parser<EnrollmentRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
