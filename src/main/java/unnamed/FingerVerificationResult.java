package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One probe finger compared with the enrolled one: scores, counts and images.
 * <pre>message FingerVerificationResult { FingerIndex finger_index = 1; Match match = 2; bytes db_image = 3; bytes minutiae_image = 4; int32 fingerprint_score = 5; int32 matching_minutiae = 6; int32 minutiae_amount = 7; double nfiq_score = 8; }</pre>
 */
public final class FingerVerificationResult extends GeneratedMessageLite<FingerVerificationResult, FingerVerificationResult.Builder> implements MessageLiteOrBuilder {

	private FingerVerificationResult() {
		dbImage_ = com.google.protobuf.ByteString.EMPTY;
		minutiaeImage_ = com.google.protobuf.ByteString.EMPTY;
	}

	private int bitField0_;

	public static final int FINGER_INDEX_FIELD_NUMBER = 1;

	private int fingerIndex_;

	public int getFingerIndexValue() {
		return fingerIndex_;
	}

	public FingerIndex getFingerIndex() {
		FingerIndex result = FingerIndex.forNumber(fingerIndex_);
		return result == null ? FingerIndex.UNRECOGNIZED : result;
	}

	public static final int MATCH_FIELD_NUMBER = 2;

	private Match match_;

	public boolean hasMatch() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public Match getMatch() {
		return match_ == null ? Match.getDefaultInstance() : match_;
	}

	public static final int DB_IMAGE_FIELD_NUMBER = 3;

	private com.google.protobuf.ByteString dbImage_;

	public com.google.protobuf.ByteString getDbImage() {
		return dbImage_;
	}

	public static final int MINUTIAE_IMAGE_FIELD_NUMBER = 4;

	private com.google.protobuf.ByteString minutiaeImage_;

	public com.google.protobuf.ByteString getMinutiaeImage() {
		return minutiaeImage_;
	}

	public static final int FINGERPRINT_SCORE_FIELD_NUMBER = 5;

	private int fingerprintScore_;

	public int getFingerprintScore() {
		return fingerprintScore_;
	}

	public static final int MATCHING_MINUTIAE_FIELD_NUMBER = 6;

	private int matchingMinutiae_;

	public int getMatchingMinutiae() {
		return matchingMinutiae_;
	}

	public static final int MINUTIAE_AMOUNT_FIELD_NUMBER = 7;

	private int minutiaeAmount_;

	public int getMinutiaeAmount() {
		return minutiaeAmount_;
	}

	public static final int NFIQ_SCORE_FIELD_NUMBER = 8;

	private double nfiqScore_;

	public double getNfiqScore() {
		return nfiqScore_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(FingerVerificationResult prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<FingerVerificationResult, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setFingerIndex(FingerIndex value) {
			copyOnWrite();
			instance.fingerIndex_ = value.getNumber();
			return this;
		}

		public Builder setMatch(Match value) {
			value.getClass();
			copyOnWrite();
			instance.match_ = value;
			instance.bitField0_ |= 0x00000001;
			return this;
		}

		public Builder setDbImage(com.google.protobuf.ByteString value) {
			value.getClass();
			copyOnWrite();
			instance.dbImage_ = value;
			return this;
		}

		public Builder setMinutiaeImage(com.google.protobuf.ByteString value) {
			value.getClass();
			copyOnWrite();
			instance.minutiaeImage_ = value;
			return this;
		}

		public Builder setFingerprintScore(int value) {
			copyOnWrite();
			instance.fingerprintScore_ = value;
			return this;
		}

		public Builder setMatchingMinutiae(int value) {
			copyOnWrite();
			instance.matchingMinutiae_ = value;
			return this;
		}

		public Builder setMinutiaeAmount(int value) {
			copyOnWrite();
			instance.minutiaeAmount_ = value;
			return this;
		}

		public Builder setNfiqScore(double value) {
			copyOnWrite();
			instance.nfiqScore_ = value;
			return this;
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new FingerVerificationResult();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"bitField0_", "fingerIndex_", "match_", "dbImage_", "minutiaeImage_", "fingerprintScore_", "matchingMinutiae_", "minutiaeAmount_", "nfiqScore_"};
				String info = "\u0000\u0008\u0000\u0001\u0001\u0008\u0008\u0000\u0000\u0000\u0001\u000c\u0002\u1009\u0000\u0003\n\u0004\n\u0005\u0004\u0006\u0004\u0007\u0004\u0008\u0000";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<FingerVerificationResult> parser = PARSER;
				if (parser == null) {
					synchronized (FingerVerificationResult.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<FingerVerificationResult>(DEFAULT_INSTANCE);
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

	private static final FingerVerificationResult DEFAULT_INSTANCE;

	static {
		FingerVerificationResult defaultInstance = new FingerVerificationResult();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(FingerVerificationResult.class, defaultInstance);
	}

	public static FingerVerificationResult getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<FingerVerificationResult> PARSER;

	public static Parser<FingerVerificationResult> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
