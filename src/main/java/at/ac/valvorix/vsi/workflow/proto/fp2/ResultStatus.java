package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * What the server says of a request.
 * <pre>message ResultStatus { string details = 1; }</pre>
 */
public final class ResultStatus extends GeneratedMessageLite<ResultStatus, ResultStatus.Builder> implements MessageLiteOrBuilder {

	private ResultStatus() {
		details_ = "";
	}

	public static final int DETAILS_FIELD_NUMBER = 1;

	private String details_;

	public String getDetails() {
		return details_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(ResultStatus prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<ResultStatus, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setDetails(String value) {
			value.getClass();
			copyOnWrite();
			instance.details_ = value;
			return this;
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new ResultStatus();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"details_"};
				String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<ResultStatus> parser = PARSER;
				if (parser == null) {
					synchronized (ResultStatus.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<ResultStatus>(DEFAULT_INSTANCE);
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

	private static final ResultStatus DEFAULT_INSTANCE;

	static {
		ResultStatus defaultInstance = new ResultStatus();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(ResultStatus.class, defaultInstance);
	}

	public static ResultStatus getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<ResultStatus> PARSER;

	public static Parser<ResultStatus> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
