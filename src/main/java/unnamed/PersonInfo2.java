package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;
import java.util.Map;

/**
 * Who a request is about: free tags, such as the enrollment id under "ENROLLMENTID".
 * <pre>message PersonInfo2 { map&lt;string, string&gt; tags = 1; }</pre>
 */
public final class PersonInfo2 extends GeneratedMessageLite<PersonInfo2, PersonInfo2.Builder> implements MessageLiteOrBuilder {

	private PersonInfo2() {
	}

	public static final int TAGS_FIELD_NUMBER = 1;

	private static final class TagsDefaultEntryHolder {
		static final MapEntryLite<String, String> defaultEntry =
				MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
	}

	private MapFieldLite<String, String> tags_ = MapFieldLite.emptyMapField();

	private MapFieldLite<String, String> internalGetMutableTags() {
		if (!tags_.isMutable()) {
			tags_ = tags_.mutableCopy();
		}
		return tags_;
	}

	public int getTagsCount() {
		return tags_.size();
	}

	public boolean containsTags(String key) {
		key.getClass();
		return tags_.containsKey(key);
	}

	public Map<String, String> getTagsMap() {
		return Collections.unmodifiableMap(tags_);
	}

	public String getTagsOrDefault(String key, String defaultValue) {
		key.getClass();
		Map<String, String> map = tags_;
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}

	public static Builder newBuilder() {
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(PersonInfo2 prototype) {
		return DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends GeneratedMessageLite.Builder<PersonInfo2, Builder> implements MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder putTags(String key, String value) {
			key.getClass();
			value.getClass();
			copyOnWrite();
			instance.internalGetMutableTags().put(key, value);
			return this;
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "fallthrough"})
	protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new PersonInfo2();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO: {
				Object[] objects = new Object[] {"tags_", TagsDefaultEntryHolder.defaultEntry};
				String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER: {
				Parser<PersonInfo2> parser = PARSER;
				if (parser == null) {
					synchronized (PersonInfo2.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new DefaultInstanceBasedParser<PersonInfo2>(DEFAULT_INSTANCE);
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

	private static final PersonInfo2 DEFAULT_INSTANCE;

	static {
		PersonInfo2 defaultInstance = new PersonInfo2();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(PersonInfo2.class, defaultInstance);
	}

	public static PersonInfo2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile Parser<PersonInfo2> PARSER;

	public static Parser<PersonInfo2> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
