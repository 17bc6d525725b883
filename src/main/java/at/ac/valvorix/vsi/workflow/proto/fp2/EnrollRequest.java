package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The finger image set to enroll.
 * <pre>message EnrollRequest { FingerImageSet finger_image_set = 1; }</pre>
 */
public final class EnrollRequest extends GeneratedMessageLite<EnrollRequest, EnrollRequest.Builder> implements MessageLiteOrBuilder {

	private EnrollRequest() {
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

	public static Builder newBuilder(EnrollRequest prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<EnrollRequest, Builder> implements MessageLiteOrBuilder {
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
				return new EnrollRequest();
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
				Parser<EnrollRequest> parser = PARSER;
				if (parser == null) {
					synchronized (EnrollRequest.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<EnrollRequest>(DEFAULT_INSTANCE);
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

	private static final EnrollRequest DEFAULT_INSTANCE;

	static {
		EnrollRequest defaultInstance = new EnrollRequest();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(EnrollRequest.class, defaultInstance);
	}

	public static EnrollRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<EnrollRequest> PARSER;

	public static Parser<EnrollRequest> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
