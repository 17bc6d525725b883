package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * What an enrollment gives back.
 * <pre>message EnrollResponse { EnrollInfo enroll_info = 1; ResultStatus result_status = 2; }</pre>
 */
public final class EnrollResponse extends GeneratedMessageLite<EnrollResponse, EnrollResponse.Builder> implements MessageLiteOrBuilder {

	private EnrollResponse() {
	}

	private int bitField0_;

	public static final int ENROLL_INFO_FIELD_NUMBER = 1;

	private EnrollInfo enrollInfo_;

	public boolean hasEnrollInfo() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public EnrollInfo getEnrollInfo() {
		return enrollInfo_ == null ? EnrollInfo.getDefaultInstance() : enrollInfo_;
	}

	public static final int RESULT_STATUS_FIELD_NUMBER = 2;

	private ResultStatus resultStatus_;

	public boolean hasResultStatus() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	public ResultStatus getResultStatus() {
		return resultStatus_ == null ? ResultStatus.getDefaultInstance() : resultStatus_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(EnrollResponse prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<EnrollResponse, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setEnrollInfo(EnrollInfo value) {
			value.getClass();
			copyOnWrite();
			instance.enrollInfo_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setEnrollInfo(EnrollInfo.Builder builderForValue) {
			return setEnrollInfo(builderForValue.build());
		}

		public Builder setResultStatus(ResultStatus value) {
			value.getClass();
			copyOnWrite();
			instance.resultStatus_ = value;
			instance.bitField0_ |= 0x00000002;
			return this;
		}

		public Builder setResultStatus(ResultStatus.Builder builderForValue) {
			return setResultStatus(builderForValue.build());
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new EnrollResponse();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "enrollInfo_", "resultStatus_"};
				String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<EnrollResponse> parser = PARSER;
				if (parser == null) {
					synchronized (EnrollResponse.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<EnrollResponse>(DEFAULT_INSTANCE);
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

	private static final EnrollResponse DEFAULT_INSTANCE;

	static {
		EnrollResponse defaultInstance = new EnrollResponse();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(EnrollResponse.class, defaultInstance);
	}

	public static EnrollResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<EnrollResponse> PARSER;

	public static Parser<EnrollResponse> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
