package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.GeneratedMessageLite;

public final class FingerImageSet extends
    GeneratedMessageLite<
        FingerImageSet, FingerImageSet.Builder> implements
    FingerImageSetOrBuilder {
  private FingerImageSet() {
    fingerImage_ =
        emptyProtobufList();
  }
  private int bitField0_;
  public static final int PERSON_INFO_FIELD_NUMBER = 1;
  private at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo personInfo_;
  @java.lang.Override
  public boolean hasPersonInfo() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  @java.lang.Override
  public at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo getPersonInfo() {
    return personInfo_ == null ? at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo.getDefaultInstance() : personInfo_;
  }
  private void setPersonInfo(at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo value) {
    value.getClass();
  personInfo_ = value;
    bitField0_ |= 0x00000001;
    }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePersonInfo(at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo value) {
    value.getClass();
  if (personInfo_ != null &&
        personInfo_ != at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo.getDefaultInstance()) {
      personInfo_ =
        at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo.newBuilder(personInfo_).mergeFrom(value).buildPartial();
    } else {
      personInfo_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void clearPersonInfo() {  personInfo_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int FINGER_IMAGE_FIELD_NUMBER = 2;
  private com.google.protobuf.Internal.ProtobufList<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> fingerImage_;
  @java.lang.Override
  public java.util.List<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> getFingerImageList() {
    return fingerImage_;
  }
  public java.util.List<? extends at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageOrBuilder>
      getFingerImageOrBuilderList() {
    return fingerImage_;
  }
  @java.lang.Override
  public int getFingerImageCount() {
    return fingerImage_.size();
  }
  @java.lang.Override
  public at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage getFingerImage(int index) {
    return fingerImage_.get(index);
  }
  public at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageOrBuilder getFingerImageOrBuilder(
      int index) {
    return fingerImage_.get(index);
  }
  private void ensureFingerImageIsMutable() {
    com.google.protobuf.Internal.ProtobufList<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> tmp = fingerImage_;
    if (!tmp.isModifiable()) {
      fingerImage_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setFingerImage(
      int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
    value.getClass();
  ensureFingerImageIsMutable();
    fingerImage_.set(index, value);
  }
  private void addFingerImage(at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
    value.getClass();
  ensureFingerImageIsMutable();
    fingerImage_.add(value);
  }
  private void addFingerImage(
      int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
    value.getClass();
  ensureFingerImageIsMutable();
    fingerImage_.add(index, value);
  }
  private void addAllFingerImage(
      Iterable<? extends at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> values) {
    ensureFingerImageIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, fingerImage_);
  }
  private void clearFingerImage() {
    fingerImage_ = emptyProtobufList();
  }
  private void removeFingerImage(int index) {
    ensureFingerImageIsMutable();
    fingerImage_.remove(index);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet, Builder> implements
      at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSetOrBuilder {
    // Construct using at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public boolean hasPersonInfo() {
      return ((FingerImageSet) instance).hasPersonInfo();
    }
    @java.lang.Override
    public at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo getPersonInfo() {
      return ((FingerImageSet) instance).getPersonInfo();
    }
    public Builder setPersonInfo(at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo value) {
      copyOnWrite();
      instance.setPersonInfo(value);
      return this;
      }
    public Builder setPersonInfo(
        at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo.Builder builderForValue) {
      copyOnWrite();
      instance.setPersonInfo(builderForValue.build());
      return this;
    }
    public Builder mergePersonInfo(at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo value) {
      copyOnWrite();
      instance.mergePersonInfo(value);
      return this;
    }
    public Builder clearPersonInfo() {  copyOnWrite();
      instance.clearPersonInfo();
      return this;
    }

    @java.lang.Override
    public java.util.List<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> getFingerImageList() {
      return java.util.Collections.unmodifiableList(
          ((FingerImageSet) instance).getFingerImageList());
    }
    @java.lang.Override
    public int getFingerImageCount() {
      return ((FingerImageSet) instance).getFingerImageCount();
    }
    @java.lang.Override
    public at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage getFingerImage(int index) {
      return ((FingerImageSet) instance).getFingerImage(index);
    }
    public Builder setFingerImage(
        int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
      copyOnWrite();
      instance.setFingerImage(index, value);
      return this;
    }
    public Builder setFingerImage(
        int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage.Builder builderForValue) {
      copyOnWrite();
      instance.setFingerImage(index, builderForValue.build());
      return this;
    }
    public Builder addFingerImage(at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
      copyOnWrite();
      instance.addFingerImage(value);
      return this;
    }
    public Builder addFingerImage(
        int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage value) {
      copyOnWrite();
      instance.addFingerImage(index, value);
      return this;
    }
    public Builder addFingerImage(
        at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage.Builder builderForValue) {
      copyOnWrite();
      instance.addFingerImage(builderForValue.build());
      return this;
    }
    public Builder addFingerImage(
        int index, at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage.Builder builderForValue) {
      copyOnWrite();
      instance.addFingerImage(index, builderForValue.build());
      return this;
    }
    public Builder addAllFingerImage(
        Iterable<? extends at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> values) {
      copyOnWrite();
      instance.addAllFingerImage(values);
      return this;
    }
    public Builder clearFingerImage() {
      copyOnWrite();
      instance.clearFingerImage();
      return this;
    }
    public Builder removeFingerImage(int index) {
      copyOnWrite();
      instance.removeFingerImage(index);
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
        return new FingerImageSet();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "personInfo_",
            "fingerImage_",
            at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage.class,
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000" +
              "\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet> parser = PARSER;
        if (parser == null) {
          synchronized (at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser = new DefaultInstanceBasedParser<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet>(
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


  private static final at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet DEFAULT_INSTANCE;
  static {
    FingerImageSet defaultInstance = new FingerImageSet();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      FingerImageSet.class, defaultInstance);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FingerImageSet> PARSER;

  public static com.google.protobuf.Parser<FingerImageSet> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
