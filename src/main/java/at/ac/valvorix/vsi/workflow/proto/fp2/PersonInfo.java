package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Who a finger image set belongs to.
 * <pre>message PersonInfo { string id = 1; }</pre>
 */
public final class PersonInfo extends GeneratedMessageLite<PersonInfo, PersonInfo.Builder> implements MessageLiteOrBuilder {

	private PersonInfo() {
		id_ = "";
	}

	public static final int ID_FIELD_NUMBER = 1;

	private String id_;

	public String getId() {
		return id_;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(PersonInfo prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<PersonInfo, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setId(String value) {
			value.getClass();
			copyOnWrite();
			instance.id_ = value;
			return this;
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new PersonInfo();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"id_"};
				String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<PersonInfo> parser = PARSER;
				if (parser == null) {
					synchronized (PersonInfo.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<PersonInfo>(DEFAULT_INSTANCE);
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

	private static final PersonInfo DEFAULT_INSTANCE;

	static {
		PersonInfo defaultInstance = new PersonInfo();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(PersonInfo.class, defaultInstance);
	}

	public static PersonInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<PersonInfo> PARSER;

	public static Parser<PersonInfo> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
