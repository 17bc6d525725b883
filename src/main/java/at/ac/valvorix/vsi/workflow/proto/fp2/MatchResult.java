package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Whether a verification matched, and its score.
 * <pre>message MatchResult { bool ok = 1; double score = 2; }</pre>
 */
public final class MatchResult extends GeneratedMessageLite<MatchResult, MatchResult.Builder> implements MessageLiteOrBuilder {

	private MatchResult() {
	}

	public static final int OK_FIELD_NUMBER = 1;

	private boolean ok_;

	public boolean getOk() {
		return ok_;
	}

	public static final int SCORE_FIELD_NUMBER = 2;

	private double score_;

	public double getScore() {
		return score_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(MatchResult prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<MatchResult, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setOk(boolean value) {
			copyOnWrite();
			instance.ok_ = value;
			return this;
		}

		public Builder setScore(double value) {
			copyOnWrite();
			instance.score_ = value;
			return this;
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new MatchResult();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"ok_", "score_"};
				String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<MatchResult> parser = PARSER;
				if (parser == null) {
					synchronized (MatchResult.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<MatchResult>(DEFAULT_INSTANCE);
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

	private static final MatchResult DEFAULT_INSTANCE;

	static {
		MatchResult defaultInstance = new MatchResult();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(MatchResult.class, defaultInstance);
	}

	public static MatchResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<MatchResult> PARSER;

	public static Parser<MatchResult> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
