package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One candidate of an identification and its score.
 * <pre>message VerifyResult { PersonInfo2 person_info = 1; int32 score = 2; }</pre>
 */
public final class VerifyResult extends GeneratedMessageLite<VerifyResult, VerifyResult.Builder> implements MessageLiteOrBuilder {

	private VerifyResult() {
	}

	private int bitField0_;

	public static final int PERSON_INFO_FIELD_NUMBER = 1;

	private PersonInfo2 personInfo_;

	public boolean hasPersonInfo() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public PersonInfo2 getPersonInfo() {
		return personInfo_ == null ? PersonInfo2.getDefaultInstance() : personInfo_;
	}

	public static final int SCORE_FIELD_NUMBER = 2;

	private int score_;

	public int getScore() {
		return score_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(VerifyResult prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<VerifyResult, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setPersonInfo(PersonInfo2 value) {
			value.getClass();
			copyOnWrite();
			instance.personInfo_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setScore(int value) {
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
				return new VerifyResult();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "personInfo_", "score_"};
				String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0004";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<VerifyResult> parser = PARSER;
				if (parser == null) {
					synchronized (VerifyResult.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<VerifyResult>(DEFAULT_INSTANCE);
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

	private static final VerifyResult DEFAULT_INSTANCE;

	static {
		VerifyResult defaultInstance = new VerifyResult();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(VerifyResult.class, defaultInstance);
	}

	public static VerifyResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<VerifyResult> PARSER;

	public static Parser<VerifyResult> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
