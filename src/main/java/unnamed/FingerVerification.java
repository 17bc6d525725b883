package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FingerVerification extends
    GeneratedMessageLite<
        FingerVerification, FingerVerification.Builder> implements
    MessageLiteOrBuilder {
  private FingerVerification() {
  }
  private int bitField0_;
  public static final int VERIFY_INFO_FIELD_NUMBER = 1;
  private PersonInfo2 verifyInfo_;
  /**
   * <pre>
   * 验证的信息
   * </pre>
   *
   * @return Whether the verifyInfo field is set.
   */
  public boolean hasVerifyInfo() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * 验证的信息
   * </pre>
   *
   * @return The verifyInfo.
   */
  public PersonInfo2 getVerifyInfo() {
    return verifyInfo_ == null ? PersonInfo2.getDefaultInstance() : verifyInfo_;
  }
  /**
   * <pre>
   * 验证的信息
   * </pre>
   */
  private void setVerifyInfo(PersonInfo2 value) {
    value.getClass();
    verifyInfo_ = value;
    bitField0_ |= 0x00000001;
    }
  /**
   * <pre>
   * 验证的信息
   * </pre>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeVerifyInfo(PersonInfo2 value) {
    value.getClass();
    if (verifyInfo_ != null &&
        verifyInfo_ != PersonInfo2.getDefaultInstance()) {
      verifyInfo_ =
        PersonInfo2.newBuilder(verifyInfo_).mergeFrom(value).buildPartial();
    } else {
      verifyInfo_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * 验证的信息
   * </pre>
   */
  private void clearVerifyInfo() {  verifyInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int FINGER_FIELD_NUMBER = 2;
  private FingerImage2 finger_;
  /**
   * <pre>
   * 验证指纹
   * </pre>
   *
   * @return Whether the finger field is set.
   */
  public boolean hasFinger() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * 验证指纹
   * </pre>
   *
   * @return The finger.
   */
  public FingerImage2 getFinger() {
    return finger_ == null ? FingerImage2.getDefaultInstance() : finger_;
  }
  /**
   * <pre>
   * 验证指纹
   * </pre>
   */
  private void setFinger(FingerImage2 value) {
    value.getClass();
    finger_ = value;
    bitField0_ |= 0x00000002;
    }
  /**
   * <pre>
   * 验证指纹
   * </pre>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeFinger(FingerImage2 value) {
    value.getClass();
    if (finger_ != null &&
        finger_ != FingerImage2.getDefaultInstance()) {
      finger_ =
        FingerImage2.newBuilder(finger_).mergeFrom(value).buildPartial();
    } else {
      finger_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * 验证指纹
   * </pre>
   */
  private void clearFinger() {  finger_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static FingerVerification parseFrom(
      ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FingerVerification parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FingerVerification parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FingerVerification parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FingerVerification parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FingerVerification parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FingerVerification parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FingerVerification parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FingerVerification parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FingerVerification parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FingerVerification parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FingerVerification parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static FingerVerification getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(FingerVerification prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<FingerVerification, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FingerVerification();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "verifyInfo_",
            "finger_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000"
              + "\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<FingerVerification> parser = PARSER;
        if (parser == null) {
          synchronized (FingerVerification.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FingerVerification>(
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


  private static final FingerVerification DEFAULT_INSTANCE;
  static {
    FingerVerification defaultInstance = new FingerVerification();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      FingerVerification.class, defaultInstance);
  }

  private static volatile Parser<FingerVerification> PARSER;

  public static Parser<FingerVerification> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
