package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The finger image set to verify.
 * <pre>message VerifyRequest { FingerImageSet finger_image_set = 1; }</pre>
 */
public final class VerifyRequest extends GeneratedMessageLite<VerifyRequest, VerifyRequest.Builder> implements MessageLiteOrBuilder {

	private VerifyRequest() {
	}

	private int bitField0_;

	public static final int FINGER_IMAGE_SET_FIELD_NUMBER = 1;

	private FingerImageSet fingerImageSet_;

	public boolean hasFingerImageSet() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public FingerImageSet getFingerImageSet() {
		return fingerImageSet_ == null ? FingerImageSet.getDefaultInstance() : fingerImageSet_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(VerifyRequest prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<VerifyRequest, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setFingerImageSet(FingerImageSet value) {
			value.getClass();
			copyOnWrite();
			instance.fingerImageSet_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setFingerImageSet(FingerImageSet.Builder builderForValue) {
			return setFingerImageSet(builderForValue.build());
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new VerifyRequest();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "fingerImageSet_"};
				String info = "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<VerifyRequest> parser = PARSER;
				if (parser == null) {
					synchronized (VerifyRequest.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<VerifyRequest>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
		}
		throw new UnsupportedOperationException();
	}

	private static final VerifyRequest DEFAULT_INSTANCE;

	static {
		VerifyRequest defaultInstance = new VerifyRequest();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(VerifyRequest.class, defaultInstance);
	}

	public static VerifyRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<VerifyRequest> PARSER;

	public static Parser<VerifyRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
