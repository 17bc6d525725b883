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

public final class FingerSummary extends
		GeneratedMessageLite<FingerSummary, FingerSummary.Builder> implements
		MessageLiteOrBuilder {
	private FingerSummary() {
	}

	private int bitField0_;
	public static final int RESULT_AMOUNT_FIELD_NUMBER = 1;
	private int resultAmount_;

	/**
	 * @return The resultAmount.
	 */
	public int getResultAmount() {
		return resultAmount_;
	}

	/**
	 * @param value The resultAmount to set.
	 */
	private void setResultAmount(int value) {

		resultAmount_ = value;
	}

	private void clearResultAmount() {

		resultAmount_ = 0;
	}

	public static final int FINGER_FIELD_NUMBER = 2;
	private unnamed.FingerImage2 finger_;

	/**
	 * @return Whether the finger field is set.
	 */
	public boolean hasFinger() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	/**
	 * @return The finger.
	 */
	public unnamed.FingerImage2 getFinger() {
		return finger_ == null ? unnamed.FingerImage2.getDefaultInstance()
				: finger_;
	}

	private void setFinger(unnamed.FingerImage2 value) {
		value.getClass();
		finger_ = value;
		bitField0_ |= 0x00000001;
	}

	@java.lang.SuppressWarnings({ "ReferenceEquality" })
	private void mergeFinger(unnamed.FingerImage2 value) {
		value.getClass();
		if (finger_ != null &&
				finger_ != unnamed.FingerImage2.getDefaultInstance()) {
			finger_ = unnamed.FingerImage2.newBuilder(finger_).mergeFrom(value).buildPartial();
		} else {
			finger_ = value;
		}
		bitField0_ |= 0x00000001;
	}

	private void clearFinger() {
		finger_ = null;
		bitField0_ = (bitField0_ & ~0x00000001);
	}

	public static unnamed.FingerSummary parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerSummary parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.FingerSummary parseDelimitedFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerSummary parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerSummary parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerSummary parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerSummary parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerSummary parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerSummary parseFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerSummary parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.FingerSummary parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerSummary parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(unnamed.FingerSummary prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					unnamed.FingerSummary, Builder> implements
			MessageLiteOrBuilder {
		// Construct using unnamed.FingerSummary.newBuilder()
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
			return new unnamed.FingerSummary();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			java.lang.Object[] objects = new java.lang.Object[] {
					"bitField0_",
					"resultAmount_",
					"finger_",
			};
			// Field layout descriptor read by the lite runtime
			java.lang.String info =
					"\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u1009" +
							"\u0000";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<unnamed.FingerSummary> parser = PARSER;
			if (parser == null) {
				synchronized (unnamed.FingerSummary.class) {
					parser = PARSER;
					if (parser == null) {
						parser =
								new DefaultInstanceBasedParser<unnamed.FingerSummary>(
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

	private static final unnamed.FingerSummary DEFAULT_INSTANCE;
	static {
		unnamed.FingerSummary defaultInstance = new unnamed.FingerSummary();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				FingerSummary.class, defaultInstance);
	}

	public static unnamed.FingerSummary getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<FingerSummary> PARSER;

	public static com.google.protobuf.Parser<FingerSummary> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
