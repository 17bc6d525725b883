package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BiometricRequest extends
    GeneratedMessageLite<
        BiometricRequest, BiometricRequest.Builder> implements
    MessageLiteOrBuilder {
  private BiometricRequest() {
  }
  private int fingerOneofCase_ = 0;
  private Object fingerOneof_;
  public enum FingerprintCase {
    PERSON_INFO(1),
    FINGER(2),
    FINGERONEOF_NOT_SET(0);
    private final int value;
    private FingerprintCase(int value) {
      this.value = value;
    }

    public static FingerprintCase forNumber(int value) {
      switch (value) {
        case 1: return PERSON_INFO;
        case 2: return FINGER;
        case 0: return FINGERONEOF_NOT_SET;
        default: return null;
      }
    }
  };

  public FingerprintCase
      getFingerOneofCase() {
    return FingerprintCase.forNumber(
        fingerOneofCase_);
  }

  private void clearFingerOneof() {
    fingerOneofCase_ = 0;
    fingerOneof_ = null;
  }

  public static final int PERSON_INFO_FIELD_NUMBER = 1;
  /**
   * @return Whether the personInfo field is set.
   */
  public boolean hasPersonInfo() {
    return fingerOneofCase_ == 1;
  }
  /**
   * @return The personInfo.
   */
  public PersonInfo2 getPersonInfo() {
    if (fingerOneofCase_ == 1) {
       return (PersonInfo2) fingerOneof_;
    }
    return PersonInfo2.getDefaultInstance();
  }
  private void setPersonInfo(PersonInfo2 value) {
    value.getClass();
    fingerOneof_ = value;
    fingerOneofCase_ = 1;
  }
  private void mergePersonInfo(PersonInfo2 value) {
    value.getClass();
    if (fingerOneofCase_ == 1
        && fingerOneof_ != PersonInfo2.getDefaultInstance()) {
      fingerOneof_ = PersonInfo2.newBuilder((PersonInfo2) fingerOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      fingerOneof_ = value;
    }
    fingerOneofCase_ = 1;
  }
  private void clearPersonInfo() {
    if (fingerOneofCase_ == 1) {
      fingerOneofCase_ = 0;
      fingerOneof_ = null;
    }
  }

  public static final int FINGER_FIELD_NUMBER = 2;
  /**
   * @return Whether the finger field is set.
   */
  public boolean hasFinger() {
    return fingerOneofCase_ == 2;
  }
  /**
   * @return The finger.
   */
  public FingerImage2 getFinger() {
    if (fingerOneofCase_ == 2) {
       return (FingerImage2) fingerOneof_;
    }
    return FingerImage2.getDefaultInstance();
  }
  private void setFinger(FingerImage2 value) {
    value.getClass();
    fingerOneof_ = value;
    fingerOneofCase_ = 2;
  }
  private void mergeFinger(FingerImage2 value) {
    value.getClass();
    if (fingerOneofCase_ == 2
        && fingerOneof_ != FingerImage2.getDefaultInstance()) {
      fingerOneof_ = FingerImage2.newBuilder((FingerImage2) fingerOneof_)
          .mergeFrom(value).buildPartial();
    } else {
      fingerOneof_ = value;
    }
    fingerOneofCase_ = 2;
  }
  private void clearFinger() {
    if (fingerOneofCase_ == 2) {
      fingerOneofCase_ = 0;
      fingerOneof_ = null;
    }
  }

  public static BiometricRequest parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BiometricRequest parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BiometricRequest parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BiometricRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BiometricRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static BiometricRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static BiometricRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BiometricRequest parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BiometricRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static BiometricRequest parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static BiometricRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static BiometricRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static BiometricRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(BiometricRequest prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<BiometricRequest, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setPersonInfo(PersonInfo2 value) {
      copyOnWrite();
      instance.setPersonInfo(value);
      return this;
    }

    public Builder setFinger(FingerImage2 value) {
      copyOnWrite();
      instance.setFinger(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BiometricRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "fingerOneof_",
            "fingerOneofCase_",
            PersonInfo2.class,
            FingerImage2.class,
          };
          String info =
              "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002"
              + "<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<BiometricRequest> parser = PARSER;
        if (parser == null) {
          synchronized (BiometricRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<BiometricRequest>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final BiometricRequest DEFAULT_INSTANCE;
  static {
    BiometricRequest defaultInstance = new BiometricRequest();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      BiometricRequest.class, defaultInstance);
  }

  private static volatile Parser<BiometricRequest> PARSER;

  public static Parser<BiometricRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
