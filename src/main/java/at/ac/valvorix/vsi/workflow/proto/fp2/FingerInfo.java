package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;

public final class FingerInfo extends
    GeneratedMessageLite<
        FingerInfo, FingerInfo.Builder> implements
    FingerInfoOrBuilder {
  private FingerInfo() {
  }
  public static final int HAND_FIELD_NUMBER = 1;
  private int hand_;
  @java.lang.Override
  public int getHandValue() {
    return hand_;
  }
  @java.lang.Override
  public at.ac.valvorix.vsi.workflow.proto.fp2.Hand getHand() {
    at.ac.valvorix.vsi.workflow.proto.fp2.Hand result = at.ac.valvorix.vsi.workflow.proto.fp2.Hand.forNumber(hand_);
    return result == null ? at.ac.valvorix.vsi.workflow.proto.fp2.Hand.UNRECOGNIZED : result;
  }
  private void setHandValue(int value) {
      hand_ = value;
  }
  private void setHand(at.ac.valvorix.vsi.workflow.proto.fp2.Hand value) {
    hand_ = value.getNumber();
  }
  private void clearHand() {
    hand_ = 0;
  }

  public static final int FINGER_FIELD_NUMBER = 2;
  private int finger_;
  @java.lang.Override
  public int getFingerValue() {
    return finger_;
  }
  @java.lang.Override
  public at.ac.valvorix.vsi.workflow.proto.fp2.Finger getFinger() {
    at.ac.valvorix.vsi.workflow.proto.fp2.Finger result = at.ac.valvorix.vsi.workflow.proto.fp2.Finger.forNumber(finger_);
    return result == null ? at.ac.valvorix.vsi.workflow.proto.fp2.Finger.UNRECOGNIZED : result;
  }
  private void setFingerValue(int value) {
      finger_ = value;
  }
  private void setFinger(at.ac.valvorix.vsi.workflow.proto.fp2.Finger value) {
    finger_ = value.getNumber();
  }
  private void clearFinger() {
    finger_ = 0;
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo, Builder> implements
      at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfoOrBuilder {
    // Construct using at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getHandValue() {
      return instance.getHandValue();
    }
    public Builder setHandValue(int value) {
      copyOnWrite();
      instance.setHandValue(value);
      return this;
    }
    @java.lang.Override
    public at.ac.valvorix.vsi.workflow.proto.fp2.Hand getHand() {
      return instance.getHand();
    }
    public Builder setHand(at.ac.valvorix.vsi.workflow.proto.fp2.Hand value) {
      copyOnWrite();
      instance.setHand(value);
      return this;
      }
    public Builder clearHand() {
      copyOnWrite();
      instance.clearHand();
      return this;
    }

    @java.lang.Override
    public int getFingerValue() {
      return instance.getFingerValue();
    }
    public Builder setFingerValue(int value) {
      copyOnWrite();
      instance.setFingerValue(value);
      return this;
    }
    @java.lang.Override
    public at.ac.valvorix.vsi.workflow.proto.fp2.Finger getFinger() {
      return instance.getFinger();
    }
    public Builder setFinger(at.ac.valvorix.vsi.workflow.proto.fp2.Finger value) {
      copyOnWrite();
      instance.setFinger(value);
      return this;
      }
    public Builder clearFinger() {
      copyOnWrite();
      instance.clearFinger();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FingerInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "hand_",
            "finger_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo> parser = PARSER;
        if (parser == null) {
          synchronized (at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new DefaultInstanceBasedParser<at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo>(
                      DEFAULT_INSTANCE);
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


  private static final at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo DEFAULT_INSTANCE;
  static {
    FingerInfo defaultInstance = new FingerInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      FingerInfo.class, defaultInstance);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FingerInfo> PARSER;

  public static com.google.protobuf.Parser<FingerInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
