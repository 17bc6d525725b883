package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A finger's match against the enrolled finger.
 * <pre>message Match { double score = 1; }</pre>
 */
public final class Match extends GeneratedMessageLite<Match, Match.Builder> implements MessageLiteOrBuilder {

	private Match() {
	}

	public static final int SCORE_FIELD_NUMBER = 1;

	private double score_;

	public double getScore() {
		return score_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(Match prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<Match, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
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
				return new Match();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"score_"};
				String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<Match> parser = PARSER;
				if (parser == null) {
					synchronized (Match.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<Match>(DEFAULT_INSTANCE);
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

	private static final Match DEFAULT_INSTANCE;

	static {
		Match defaultInstance = new Match();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(Match.class, defaultInstance);
	}

	public static Match getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<Match> PARSER;

	public static Parser<Match> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
