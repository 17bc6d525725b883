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

public final class FingerImage2 extends
		GeneratedMessageLite<FingerImage2, FingerImage2.Builder> implements
		MessageLiteOrBuilder {
	private FingerImage2() {
		fingerImage_ = ByteString.EMPTY;
	}

	public static final int INDEX_FIELD_NUMBER = 1;
	private int index_;

	/**
	 * @return The enum numeric value on the wire for index.
	 */
	public int getIndexValue() {
		return index_;
	}

	/**
	 * @return The index.
	 */
	public unnamed.FingerIndex getIndex() {
		unnamed.FingerIndex result = unnamed.FingerIndex.forNumber(index_);
		return result == null ? unnamed.FingerIndex.UNRECOGNIZED : result;
	}

	/**
	 * @param value The enum numeric value on the wire for index to set.
	 */
	private void setIndexValue(int value) {
		index_ = value;
	}

	/**
	 * @param value The index to set.
	 */
	private void setIndex(unnamed.FingerIndex value) {
		index_ = value.getNumber();
	}

	public static final int FINGER_IMAGE_FIELD_NUMBER = 2;
	private com.google.protobuf.ByteString fingerImage_;

	/**
	 * @return The fingerImage.
	 */
	public com.google.protobuf.ByteString getFingerImage() {
		return fingerImage_;
	}

	/**
	 * @param value The fingerImage to set.
	 */
	private void setFingerImage(com.google.protobuf.ByteString value) {
		value.getClass();

		fingerImage_ = value;
	}

	private void clearFingerImage() {

		fingerImage_ = getDefaultInstance().getFingerImage();
	}

	private void clearIndex() {

		index_ = 0;
	}

	public static unnamed.FingerImage2 parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return com.google.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerImage2 parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.FingerImage2 parseDelimitedFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseDelimitedFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerImage2 parseFrom(
			ByteBuffer data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerImage2 parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerImage2 parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerImage2 parseFrom(
			byte[] data)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data);
	}

	public static unnamed.FingerImage2 parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static unnamed.FingerImage2 parseFrom(
			InputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerImage2 parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static unnamed.FingerImage2 parseFrom(
			CodedInputStream input)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input);
	}

	public static unnamed.FingerImage2 parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(unnamed.FingerImage2 prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
			com.google.protobuf.GeneratedMessageLite.Builder<
					unnamed.FingerImage2, Builder> implements
			MessageLiteOrBuilder {
		// Construct using unnamed.FingerImage2.newBuilder()
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setIndex(unnamed.FingerIndex value) {
			copyOnWrite();
			instance.setIndex(value);
			return this;
		}

		/**
		 * @param value The fingerImage to set.
		 */
		public Builder setFingerImage(com.google.protobuf.ByteString value) {
			copyOnWrite();
			instance.setFingerImage(value);
			return this;
		}
	}

	@java.lang.Override
	@SuppressWarnings({ "unchecked", "fallthrough" })
	protected final java.lang.Object dynamicMethod(
			com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
			java.lang.Object arg0, java.lang.Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new unnamed.FingerImage2();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			java.lang.Object[] objects = new java.lang.Object[] {
					"index_",
					"fingerImage_",
			};
			// Field layout descriptor read by the lite runtime
			java.lang.String info =
					"\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\n";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<unnamed.FingerImage2> parser = PARSER;
			if (parser == null) {
				synchronized (unnamed.FingerImage2.class) {
					parser = PARSER;
					if (parser == null) {
						parser =
								new DefaultInstanceBasedParser<unnamed.FingerImage2>(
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

	private static final unnamed.FingerImage2 DEFAULT_INSTANCE;
	static {
		unnamed.FingerImage2 defaultInstance = new unnamed.FingerImage2();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
				FingerImage2.class, defaultInstance);
	}

	public static unnamed.FingerImage2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<FingerImage2> PARSER;

	public static com.google.protobuf.Parser<FingerImage2> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
