package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The outcome of a verification.
 * <pre>message VerifyResponse { MatchResult match = 1; ResultStatus result_status = 2; }</pre>
 */
public final class VerifyResponse extends GeneratedMessageLite<VerifyResponse, VerifyResponse.Builder> implements MessageLiteOrBuilder {

	private VerifyResponse() {
	}

	private int bitField0_;

	public static final int MATCH_FIELD_NUMBER = 1;

	private MatchResult match_;

	public boolean hasMatch() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public MatchResult getMatch() {
		return match_ == null ? MatchResult.getDefaultInstance() : match_;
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

	public static Builder newBuilder(VerifyResponse prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<VerifyResponse, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setMatch(MatchResult value) {
			value.getClass();
			copyOnWrite();
			instance.match_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setMatch(MatchResult.Builder builderForValue) {
			return setMatch(builderForValue.build());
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
				return new VerifyResponse();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "match_", "resultStatus_"};
				String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<VerifyResponse> parser = PARSER;
				if (parser == null) {
					synchronized (VerifyResponse.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<VerifyResponse>(DEFAULT_INSTANCE);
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

	private static final VerifyResponse DEFAULT_INSTANCE;

	static {
		VerifyResponse defaultInstance = new VerifyResponse();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(VerifyResponse.class, defaultInstance);
	}

	public static VerifyResponse getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<VerifyResponse> PARSER;

	public static Parser<VerifyResponse> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
