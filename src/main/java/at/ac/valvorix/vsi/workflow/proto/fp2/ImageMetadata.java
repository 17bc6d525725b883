package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageMetadata extends
    com.google.protobuf.GeneratedMessageLite<
        ImageMetadata, ImageMetadata.Builder> implements
    ImageMetadataOrBuilder {
  private ImageMetadata() {
  }
  public static final int X_RESOLUTION_FIELD_NUMBER = 1;
  private int xResolution_;
  @java.lang.Override
  public int getXResolution() {
    return xResolution_;
  }
  private void setXResolution(int value) {
    
    xResolution_ = value;
  }
  private void clearXResolution() {
    
    xResolution_ = 0;
  }

  public static final int Y_RESOLUTION_FIELD_NUMBER = 2;
  private int yResolution_;
  @java.lang.Override
  public int getYResolution() {
    return yResolution_;
  }
  private void setYResolution(int value) {
    
    yResolution_ = value;
  }
  private void clearYResolution() {
    
    yResolution_ = 0;
  }

  public static final int TARGET_RESOLUTION_FIELD_NUMBER = 3;
  private int targetResolution_;
  @java.lang.Override
  public int getTargetResolution() {
    return targetResolution_;
  }
  private void setTargetResolution(int value) {
    
    targetResolution_ = value;
  }
  private void clearTargetResolution() {
    
    targetResolution_ = 0;
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageMetadata parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageMetadata parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageMetadata parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageMetadata parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ImageMetadata parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ImageMetadata parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageMetadata parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageMetadata parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ImageMetadata parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ImageMetadata parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ImageMetadata parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ImageMetadata prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata, Builder> implements
      at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadataOrBuilder {
    // Construct using at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getXResolution() {
      return instance.getXResolution();
    }
    public Builder setXResolution(int value) {
      copyOnWrite();
      instance.setXResolution(value);
      return this;
    }
    public Builder clearXResolution() {
      copyOnWrite();
      instance.clearXResolution();
      return this;
    }

    @java.lang.Override
    public int getYResolution() {
      return instance.getYResolution();
    }
    public Builder setYResolution(int value) {
      copyOnWrite();
      instance.setYResolution(value);
      return this;
    }
    public Builder clearYResolution() {
      copyOnWrite();
      instance.clearYResolution();
      return this;
    }

    @java.lang.Override
    public int getTargetResolution() {
      return instance.getTargetResolution();
    }
    public Builder setTargetResolution(int value) {
      copyOnWrite();
      instance.setTargetResolution(value);
      return this;
    }
    public Builder clearTargetResolution() {
      copyOnWrite();
      instance.clearTargetResolution();
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "xResolution_",
            "yResolution_",
            "targetResolution_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002\u000b" +
              "\u0003\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata> parser = PARSER;
        if (parser == null) {
          synchronized (at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata>(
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


  private static final at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new ImageMetadata();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ImageMetadata.class, DEFAULT_INSTANCE);
  }

  public static at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ImageMetadata> PARSER;

  public static com.google.protobuf.Parser<ImageMetadata> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
